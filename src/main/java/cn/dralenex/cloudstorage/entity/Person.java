package cn.dralenex.cloudstorage.entity;

import java.io.Serializable;

/**
 * A person of the camera's face list: the face id, the name and the address of the photo.
 */
public class Person implements Serializable {

    private String ID;
    private String name;
    private String photo;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
