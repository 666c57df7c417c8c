/*
 * Holds a category and its sizes. CertificateType has no setters and no constructor that takes
 * values, so its fields can only be filled by reflection, such as a JSON parser that matches field
 * names; renaming a field breaks that match. The sizes are shown by the adapters and copied into
 * Intent extras.
 */
package com.vr9.cv62.tvl.bean;

import java.util.List;

/** One category of sizes, as listed in assets/certificate.json. */
public class CertificateType {
    private int certificateType;
    private String name;
    private List<ItemsBean> items;

    public int getCertificateType() {
        return certificateType;
    }

    public String getName() {
        return name;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /** One photo size: its title, print size in mm, pixel size, file size, background and kind. */
    public static class ItemsBean {
        /**
         * showName is shown in the home grid, while itemTitle is shown in the size list and passed
         * on as the "title" extra.
         */
        private String showName;
        private String itemTitle;
        /**
         * The adapters add "mm" after the print sizes and "px" after the pixel sizes.
         */
        private int printWidth;
        private int printHeight;
        private int pixelWidth;
        private int pixelHeight;
        private String fileSize;
        /**
         * background is passed on as the "background" extra.
         */
        private String background;
        /**
         * printStandard and type are passed on as extras under the same names.
         */
        private int printStandard;
        private int type;
        private boolean select;

        public String getShowName() {
            return showName;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }

        public String getItemTitle() {
            return itemTitle;
        }

        public void setItemTitle(String itemTitle) {
            this.itemTitle = itemTitle;
        }

        public int getPrintWidth() {
            return printWidth;
        }

        public void setPrintWidth(int printWidth) {
            this.printWidth = printWidth;
        }

        public int getPrintHeight() {
            return printHeight;
        }

        public void setPrintHeight(int printHeight) {
            this.printHeight = printHeight;
        }

        public int getPixelWidth() {
            return pixelWidth;
        }

        public void setPixelWidth(int pixelWidth) {
            this.pixelWidth = pixelWidth;
        }

        public int getPixelHeight() {
            return pixelHeight;
        }

        public void setPixelHeight(int pixelHeight) {
            this.pixelHeight = pixelHeight;
        }

        public String getFileSize() {
            return fileSize;
        }

        public void setFileSize(String fileSize) {
            this.fileSize = fileSize;
        }

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public int getPrintStandard() {
            return printStandard;
        }

        public void setPrintStandard(int printStandard) {
            this.printStandard = printStandard;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
