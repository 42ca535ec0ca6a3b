/*
 * Holds one Item under the field Items, exposed through a plain getter and setter.
 */
package com.king.network.http.model;

public class Extention {
    private Item Items;

    public Item getItems() {
        return Items;
    }

    public void setItems(Item Items) {
        this.Items = Items;
    }
}
