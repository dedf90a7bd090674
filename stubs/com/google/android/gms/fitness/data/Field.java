// Stand-in for Play services fitness' com.google.android.gms.fitness.data.Field (not served by any registry here):
// one named value of a data type. Only the member the app calls.
package com.google.android.gms.fitness.data;

public final class Field {
    public static final Field FIELD_WEIGHT = new Field("weight");

    /**
     * No format is kept, unlike real fields.
     */
    final String name;

    private Field(String name) {
        this.name = name;
    }
}
