package com.ab.util;

/**
 * The same form post as HttpNetRequest, under the name some list screens use.
 */
public class HttpNetRequestsss extends HttpNetRequest {
}
