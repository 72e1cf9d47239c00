package com.branotia.transfer.objects.webclient;

public class Indicator {

    protected String name;
    protected String title;
    protected String description;
    protected String type;
    protected String query;
    protected String link;

    public Indicator() {
    }

    public Indicator(String name, String title, String description, String type, String query, String link) {
        this.name = name;
        this.title = title;
        this.description = description;
        this.type = type;
        this.query = query;
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

}
