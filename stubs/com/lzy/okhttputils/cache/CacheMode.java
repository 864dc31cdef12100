// Stand-in for okhttputils' CacheMode (com.lzy.okhttputils.cache). DEFAULT: network only.
// FIRST_CACHE_THEN_REQUEST: the copy stored under the request's cache key (if any) is delivered
// first with isFromCache true, then the network answer, which replaces the stored copy.
package com.lzy.okhttputils.cache;

public enum CacheMode {
    DEFAULT,
    FIRST_CACHE_THEN_REQUEST
}
