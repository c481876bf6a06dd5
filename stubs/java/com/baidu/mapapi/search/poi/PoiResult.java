package com.baidu.mapapi.search.poi;

/**
 * Stand-in for the Baidu map search SDK (a search service): a point-of-interest search result.
 * The app only names the type in a callback it leaves empty, so it carries nothing.
 */
public class PoiResult {
}
