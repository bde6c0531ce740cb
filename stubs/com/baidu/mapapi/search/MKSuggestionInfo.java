// Stand-in for the search SDK's MKSuggestionInfo (no registry serves the SDK).
package com.baidu.mapapi.search;

public class MKSuggestionInfo {
    public String key;
}
