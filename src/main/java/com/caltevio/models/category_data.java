/*
 * A mutable holder of seven String fields, each read and written through its own getter and setter
 * with no checks. A field that was never set reads as null, and a setter stores whatever reference
 * it is given.
 */
package com.caltevio.models;

/**
 * One entry of the games list.
 */
public class category_data {

    private String id;
    private String cat_name;
    private String link;
    private String bg;
    private String cat_image;
    private String cat_tag;
    private String player;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public String getCat_image() {
        return cat_image;
    }

    public void setCat_image(String cat_image) {
        this.cat_image = cat_image;
    }

    public String getCat_tag() {
        return cat_tag;
    }

    public void setCat_tag(String cat_tag) {
        this.cat_tag = cat_tag;
    }

    public String getPlayer() {
        return player;
    }

    public void setPlayer(String player) {
        this.player = player;
    }
}
