// Stand-in for Play services fitness' com.google.android.gms.fitness.data.DataType (not served by any registry here):
// a kind of fitness data, its fields and the account scopes that read and write it. Only the member the app calls,
// and the lookup by name that DataSource's CREATOR uses.
package com.google.android.gms.fitness.data;

public final class DataType {
    /**
     * Only the weight type exists here, while the real class defines many more.
     */
    public static final DataType TYPE_WEIGHT = new DataType("com.google.weight",
            "https://www.googleapis.com/auth/fitness.body.read", "https://www.googleapis.com/auth/fitness.body.write",
            Field.FIELD_WEIGHT);

    final String name;
    public final String readScope;
    public final String writeScope;
    final Field[] fields;

    private DataType(String name, String readScope, String writeScope, Field... fields) {
        this.name = name;
        this.readScope = readScope;
        this.writeScope = writeScope;
        this.fields = fields;
    }

    // The known type of this name (for DataSource's CREATOR), or null.
    static DataType forName(String name) {
        return TYPE_WEIGHT.name.equals(name) ? TYPE_WEIGHT : null;
    }
}
