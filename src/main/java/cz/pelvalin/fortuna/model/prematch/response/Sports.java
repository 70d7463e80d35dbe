package cz.pelvalin.fortuna.model.prematch.response;

import java.util.List;

/** All sports of the pre-match offer with their filters, as prematch/sports returns them. */
public class Sports {
    private List<SportItem> sports;
    private List<FilterItem> filters;

    public List<SportItem> getSports() {
        return sports;
    }

    public void setSports(List<SportItem> sports) {
        this.sports = sports;
    }

    public List<FilterItem> getFilters() {
        return filters;
    }

    public void setFilters(List<FilterItem> filters) {
        this.filters = filters;
    }
}
