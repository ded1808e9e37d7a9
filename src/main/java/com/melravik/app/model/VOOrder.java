/*
 * Adds eighteen strings, all starting empty, plus three nested objects and image_list, each
 * created at construction so none starts null.
 */
package com.melravik.app.model;

import java.util.ArrayList;

public class VOOrder extends VOBase {
    public String _id = "";
    public String no = "";
    public String status = "";
    public String is_comment = "";
    public String address = "";
    /**
     * Two coordinate pairs are kept: the plain longitude/latitude pair and the _wgs84 pair.
     */
    public String longitude = "";
    public String latitude = "";
    public String longitude_wgs84 = "";
    public String latitude_wgs84 = "";
    public String contact_person = "";
    public String introduce = "";
    public String subscribe_time = "";
    public String create_time = "";
    public String update_time = "";
    public String maintain_class_id = "";
    public String maintain_class_name = "";
    /**
     * maintain_class_object has its own _id and name, held beside the flat maintain_class_id and
     * maintain_class_name strings.
     */
    public VOMaintainClassChild maintain_class_object = new VOMaintainClassChild();
    public VOMobile mobile_object = new VOMobile();
    public ArrayList<VOImage_Back> image_list = new ArrayList<VOImage_Back>();
    public String worker_id = "";
    public String worker_name = "";
    public VOWorker worker_object = new VOWorker();
}
