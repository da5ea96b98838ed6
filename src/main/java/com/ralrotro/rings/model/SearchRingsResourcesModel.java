package com.ralrotro.rings.model;

/**
 * The rings of one column, in the same form as a search's answer.
 */
public class SearchRingsResourcesModel extends SearchRingsModel {
}
