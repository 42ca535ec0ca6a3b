package com.king.network.http.model;

/**
 * Has no fields or methods, so an instance carries no data.
 */
public class Category {
}
