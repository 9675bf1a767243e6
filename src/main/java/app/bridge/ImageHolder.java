/*
 * Mutable holder for a single image reference string, exposed through a public field and
 * accessors.
 */
package app.bridge;

public class ImageHolder{
    public String imageRes;

    public ImageHolder(String imageRes){
        this.imageRes = imageRes;
    }
    public String getImageRes(){
        return this.imageRes;
    }

    public void setImageRes(String imageRes) {
        this.imageRes = imageRes;
    }

}
