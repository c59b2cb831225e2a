/*
 * Holds a BaseModel reply with a list of video entries. Each VideoInfoListBean can be flattened
 * into an Android Parcel and rebuilt from one. writeToParcel writes the 21 fields in a fixed
 * order, and the Parcel constructor reads them back in that same order. CREATOR is how the
 * platform reaches that constructor, so these three must always change together. Only the entries
 * implement Parcelable; the outer model does not.
 */
package com.pelvinia.meikejob_common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VideoListModel extends BaseModel {
    /**
     * Null until setVideoInfoList runs. The getter returns the stored list instance itself.
     */
    private List<VideoInfoListBean> videoInfoList;

    public void setVideoInfoList(List<VideoInfoListBean> videoInfoList) {
        this.videoInfoList = videoInfoList;
    }

    public List<VideoInfoListBean> getVideoInfoList() {
        return videoInfoList;
    }

    /**
     * Beyond plain accessors, it implements Parcelable. Adding a field means adding it to
     * writeToParcel and to the Parcel constructor at the same position, or it will not survive a
     * round trip.
     */
    public static class VideoInfoListBean implements Parcelable {

        /**
         * The order of these declarations does not affect the parcel format; only the order of
         * writes in writeToParcel and reads in the Parcel constructor matters.
         */
        private int id;
        private String videoTitle;
        private String videoDescription;
        private int videoPlay;
        private int videoThumbup;
        private String videoUrl;
        private String videoPic;
        /**
         * createTime and modificationTime are longs and travel through writeLong and readLong; no
         * unit is fixed by this code.
         */
        private long createTime;
        private long modificationTime;
        private int type;
        private String videoId;
        private int priority;
        private int brandId;
        private int status;
        private String ext1;
        private String ext2;
        private String ext3;
        private String brandName;
        private String brandPic;
        private String brandLogo;
        /**
         * An int rather than a boolean, so it is parcelled with writeInt like the counters and
         * ids.
         */
        private int isThumbUp;

        public void setId(int id) {
            this.id = id;
        }

        public void setVideoTitle(String videoTitle) {
            this.videoTitle = videoTitle;
        }

        public void setVideoDescription(String videoDescription) {
            this.videoDescription = videoDescription;
        }

        public void setVideoPlay(int videoPlay) {
            this.videoPlay = videoPlay;
        }

        public void setVideoThumbup(int videoThumbup) {
            this.videoThumbup = videoThumbup;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public void setVideoPic(String videoPic) {
            this.videoPic = videoPic;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setModificationTime(long modificationTime) {
            this.modificationTime = modificationTime;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setExt1(String ext1) {
            this.ext1 = ext1;
        }

        public void setExt2(String ext2) {
            this.ext2 = ext2;
        }

        public void setExt3(String ext3) {
            this.ext3 = ext3;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setBrandPic(String brandPic) {
            this.brandPic = brandPic;
        }

        public void setBrandLogo(String brandLogo) {
            this.brandLogo = brandLogo;
        }

        public void setIsThumbUp(int isThumbUp) {
            this.isThumbUp = isThumbUp;
        }

        public int getId() {
            return id;
        }

        public String getVideoTitle() {
            return videoTitle;
        }

        public String getVideoDescription() {
            return videoDescription;
        }

        public int getVideoPlay() {
            return videoPlay;
        }

        public int getVideoThumbup() {
            return videoThumbup;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getVideoPic() {
            return videoPic;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getModificationTime() {
            return modificationTime;
        }

        public int getType() {
            return type;
        }

        public String getVideoId() {
            return videoId;
        }

        public int getPriority() {
            return priority;
        }

        public int getBrandId() {
            return brandId;
        }

        public int getStatus() {
            return status;
        }

        public String getExt1() {
            return ext1;
        }

        public String getExt2() {
            return ext2;
        }

        public String getExt3() {
            return ext3;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getBrandPic() {
            return brandPic;
        }

        public String getBrandLogo() {
            return brandLogo;
        }

        public int getIsThumbUp() {
            return isThumbUp;
        }

        /**
         * Returns 0 because no field holds a file descriptor, which is the only case the
         * Parcelable content flags describe.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes 8 ints, 2 longs and 11 strings, 21 values in all, in exactly this order; flags is
         * not used. writeString accepts null, so an unset String field is written as null and
         * comes back null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.videoTitle);
            dest.writeString(this.videoDescription);
            dest.writeInt(this.videoPlay);
            dest.writeInt(this.videoThumbup);
            dest.writeString(this.videoUrl);
            dest.writeString(this.videoPic);
            dest.writeLong(this.createTime);
            dest.writeLong(this.modificationTime);
            dest.writeInt(this.type);
            dest.writeString(this.videoId);
            dest.writeInt(this.priority);
            dest.writeInt(this.brandId);
            dest.writeInt(this.status);
            dest.writeString(this.ext1);
            dest.writeString(this.ext2);
            dest.writeString(this.ext3);
            dest.writeString(this.brandName);
            dest.writeString(this.brandPic);
            dest.writeString(this.brandLogo);
            dest.writeInt(this.isThumbUp);
        }

        /**
         * Must be written out, because declaring the Parcel constructor removes Java's implicit
         * no-argument constructor. Without it, new VideoInfoListBean() would not compile.
         */
        public VideoInfoListBean() {
        }

        /**
         * Reads the values in the exact order writeToParcel wrote them. Swapping two reads of the
         * same kind, such as videoTitle and videoDescription, silently exchanges their contents.
         * Swapping an int with a string misreads every later field.
         */
        protected VideoInfoListBean(Parcel in) {
            this.id = in.readInt();
            this.videoTitle = in.readString();
            this.videoDescription = in.readString();
            this.videoPlay = in.readInt();
            this.videoThumbup = in.readInt();
            this.videoUrl = in.readString();
            this.videoPic = in.readString();
            this.createTime = in.readLong();
            this.modificationTime = in.readLong();
            this.type = in.readInt();
            this.videoId = in.readString();
            this.priority = in.readInt();
            this.brandId = in.readInt();
            this.status = in.readInt();
            this.ext1 = in.readString();
            this.ext2 = in.readString();
            this.ext3 = in.readString();
            this.brandName = in.readString();
            this.brandPic = in.readString();
            this.brandLogo = in.readString();
            this.isThumbUp = in.readInt();
        }

        /**
         * Android looks up this public static field by the exact name CREATOR when unparcelling.
         * Renaming it or making it non-static stops entries from being read back.
         */
        public static final Parcelable.Creator<VideoInfoListBean> CREATOR = new Parcelable.Creator<VideoInfoListBean>() {
            @Override
            public VideoInfoListBean createFromParcel(Parcel source) {
                return new VideoInfoListBean(source);
            }

            @Override
            public VideoInfoListBean[] newArray(int size) {
                // Returns an array of the requested length whose elements are all null; the caller
                // fills it.
                return new VideoInfoListBean[size];
            }
        };
    }
}
