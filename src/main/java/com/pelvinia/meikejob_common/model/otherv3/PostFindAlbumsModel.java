/*
 * Maps an album response into one DataBean with a list of photo path strings, plus a video id and
 * its picture path. Absent values read as null.
 */
package com.pelvinia.meikejob_common.model.otherv3;

import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.List;

/** 接口 v3/consumer/albums/findAlbums 返回的数据。 */
public class PostFindAlbumsModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> photoPath;
        private String videoId;
        private String videoPicPath;

        public List<String> getPhotoPath() {
            return photoPath;
        }

        public String getVideoId() {
            return videoId;
        }

        public String getVideoPicPath() {
            return videoPicPath;
        }
    }
}
