package com.baidu.mapapi.search.sug;

/**
 * Stand-in for the Baidu map search SDK (a search service): a place-name suggestion result.
 * The app only names the type in a callback it leaves empty, so it carries nothing.
 */
public class SuggestionResult {
}
