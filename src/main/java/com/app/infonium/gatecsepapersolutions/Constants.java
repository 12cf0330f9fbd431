package com.app.infonium.gatecsepapersolutions;

/**
 * The storage path ends in a slash; the database path does not.
 */
public class Constants {


    public static final String STORAGE_PATH_UPLOADS = "Handwritten/";//This is what we use for the firebase storage reference
    public static final String DATABASE_PATH_UPLOADS = "Handwritten";//This is what we use for db reference

}
