package com.welvoto.international.event;

import java.util.List;

public class SearchFilterEvent {

    private int filterType;
    private List<String> selectedItems;

    public SearchFilterEvent(int filterType, List<String> selectedItems) {
        this.filterType = filterType;
        this.selectedItems = selectedItems;
    }

    public int getFilterType() {
        return filterType;
    }

    public List<String> getSelectedItems() {
        return selectedItems;
    }
}
