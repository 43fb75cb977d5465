package obvezo.photoframes.cutpastephotoeditor.dpmaker.status.constant;

/**
 * Holder of one pattern's drawable id.
 */
public class SmileyGetSet {
    /**
     * Zero until setImageID is called.
     */
    int imageID;

    public int getImageID() {
        return imageID;
    }

    public void setImageID(int imageID) {
        this.imageID = imageID;
    }
}
