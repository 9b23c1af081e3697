package vstc.BDRD.service;

/**
 * The home screen's app update: the menu asks it to start the download.
 */
public interface UpdateInterface {

    void ation();
}
