// Small replacement for GalleryFinal's PhotoInfo (the GalleryFinal library is not served).
// Written from how this app calls it; not the library's code.
package cn.finalteam.galleryfinal.model;

import java.io.Serializable;

/** A picked or taken photo: the path of its image file. */
public class PhotoInfo implements Serializable {

    private String photoPath;

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }
}
