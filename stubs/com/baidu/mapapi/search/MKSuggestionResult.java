// Stand-in for the search SDK's MKSuggestionResult (no registry serves the SDK).
package com.baidu.mapapi.search;

import java.util.ArrayList;

public class MKSuggestionResult {
    private final ArrayList<MKSuggestionInfo> suggestions = new ArrayList<MKSuggestionInfo>();

    public ArrayList<MKSuggestionInfo> getAllSuggestions() {
        return suggestions;
    }
}
