package com.welvoto.international.event;

import java.util.List;

public class SearchFilterEvent {

    private int level;
    private List<String> tags;

    public SearchFilterEvent(int level, List<String> tags) {
        this.level = level;
        this.tags = tags;
    }

    public int getLevel() {
        return level;
    }

    public List<String> getTags() {
        return tags;
    }
}
