package cz.pelvalin.fortuna.model.prematch.response;

/** One sport of the pre-match offer; favourite is set by the app from the client's favourites. */
public class SportItem {
    private String id = "";
    private String name;
    private String icon;
    private int order;
    private boolean favourite;
    private int numberMatches;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getOrder() {
        return order;
    }

    public boolean getFavourite() {
        return favourite;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public int getNumberMatches() {
        return numberMatches;
    }
}
