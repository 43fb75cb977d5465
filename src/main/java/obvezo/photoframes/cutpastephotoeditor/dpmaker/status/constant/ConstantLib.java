/*
 * Request codes and an intent-extra key shared across screens for activity results.
 */
package obvezo.photoframes.cutpastephotoeditor.dpmaker.status.constant;

public class ConstantLib {
    public static final int REQUEST_CAMERA = 0;
    public static final int REQUEST_GALLERY = 1;// FROM GALLERY
    public static final int REQUEST_ADDTEXT = 2;// FROM ADDTEXT
    public static final int REQUEST_SMILEY = 3;
    /**
     * This equals REQUEST_SMILEY, and REQUEST_CODE_IMAGE_CROPPER equals REQUEST_ADDTEXT, so one
     * switch cannot have case labels for both of either pair.
     */
    public static final int REQUEST_FINALADDPHOTO= 3;
    public static final int REQUEST_FIRSTPHOTO = 4;// FROM FIRST PHOTO


    public static final int REQUEST_CODE_IMAGE_CROPPER = 2;
    public static final String EXTRA_KEY_IMAGE_SOURCE = "e1";


}
