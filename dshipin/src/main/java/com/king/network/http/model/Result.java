package com.king.network.http.model;

/**
 * The envelope TestApi's calls answer with, around data of type T.
 */
public class Result<T> {
}
