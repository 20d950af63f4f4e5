/*
 * Lets property-driven code read and write an ImageView's image matrix.
 */
package unnamed;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

public class ImageMatrixProperty extends Property<ImageView, Matrix> {

  public final Matrix matrix = new Matrix();

  /** Construct a new property object. */
  public ImageMatrixProperty() {
    super(Matrix.class, "imageMatrixProperty");
  }

  @Override
  public Matrix get(ImageView object) {
    // Copies into the one shared field, so each get overwrites the matrix any earlier get
    // returned.
    matrix.set(object.getImageMatrix());
    return matrix;
  }

  @Override
  public void set(ImageView object, Matrix value) {
    object.setImageMatrix(value);
  }
}
