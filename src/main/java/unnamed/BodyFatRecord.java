/*
 * Pairs one BodyFat entry with a changeable selected flag; the entry has no setter, while the flag
 * can be set at any time.
 */
package unnamed;

import com.dornenex.healthu.entity.BodyFat;

public class BodyFatRecord {
    public BodyFat bodyFat;
    public boolean selected;

    public BodyFatRecord(boolean selected, BodyFat bf) {
        super();
        this.selected = selected;
        this.bodyFat = bf;
    }

    public BodyFat getBodyFat() {
        return bodyFat;
    }


    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
