// Stand-in for an internal of YiLan, the short-video SDK (com.draralio.sdk), with only the members
// that the SDK copies in src/main/java call.
package com.draralio.sdk.ylad.entity;

import java.util.List;

/** An ad request's entity: its ad network (alli) and the materials a loaded ad fills in. */
public class YLAdEntity {
    private int alli;
    private List<Material> materials;

    public int getAlli() {
        return alli;
    }

    public List<Material> getMaterials() {
        return materials;
    }

    public void setMaterials(List<Material> materials) {
        this.materials = materials;
    }

    public static class Material {
        private String title;
        private String subTitle;
        private String icon;
        private String imgUrl;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
