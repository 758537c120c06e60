/*
 * Carries two integer navigation arguments, max_images_allowed and max_image_size, in a map keyed
 * by those names, and converts them to and from a Bundle or a SavedStateHandle. Reading from
 * either source fills both keys, using 1 or 9999 when a key is absent, so instances made by
 * fromBundle or fromSavedStateHandle hold both values. toBundle and toSavedStateHandle write the
 * same defaults for any key the map lacks. The Builder either copies an existing instance's map or
 * starts empty, and build passes its map to the private constructor, which copies the entries.
 */
package fieldagent.features.jobexecute;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class FajobexecuteNavGraphCameraArgs implements NavArgs {
  /**
   * Values are stored as boxed Integers and are unboxed by the (int) casts in the getters.
   */
  private final HashMap arguments = new HashMap();

  private FajobexecuteNavGraphCameraArgs() {
  }

  private FajobexecuteNavGraphCameraArgs(HashMap argumentsMap) {
    // putAll copies the entries, so later setter calls on the same Builder do not change an
    // instance that has already been built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FajobexecuteNavGraphCameraArgs fromBundle(@NonNull Bundle bundle) {
    FajobexecuteNavGraphCameraArgs __result = new FajobexecuteNavGraphCameraArgs();
    // The class loader is set before any key is read, so any value the bundle still has to
    // unparcel is resolved with this class's loader.
    bundle.setClassLoader(FajobexecuteNavGraphCameraArgs.class.getClassLoader());
    if (bundle.containsKey("max_images_allowed")) {
      int maxImagesAllowed;
      // getInt returns 0 for a missing key, so only the containsKey check above tells an explicit
      // 0 apart from an absent key.
      maxImagesAllowed = bundle.getInt("max_images_allowed");
      __result.arguments.put("max_images_allowed", maxImagesAllowed);
    } else {
      // With no count passed, the limit defaults to one image.
      __result.arguments.put("max_images_allowed", 1);
    }
    if (bundle.containsKey("max_image_size")) {
      int maxImageSize;
      maxImageSize = bundle.getInt("max_image_size");
      __result.arguments.put("max_image_size", maxImageSize);
    } else {
      // An absent key falls back to 9999, the same default that toBundle and toSavedStateHandle
      // write.
      __result.arguments.put("max_image_size", 9999);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FajobexecuteNavGraphCameraArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    FajobexecuteNavGraphCameraArgs __result = new FajobexecuteNavGraphCameraArgs();
    if (savedStateHandle.contains("max_images_allowed")) {
      int maxImagesAllowed;
      // The stored object is unboxed to int on assignment; the contains check above keeps an
      // absent key away from this line.
      maxImagesAllowed = savedStateHandle.get("max_images_allowed");
      __result.arguments.put("max_images_allowed", maxImagesAllowed);
    } else {
      __result.arguments.put("max_images_allowed", 1);
    }
    if (savedStateHandle.contains("max_image_size")) {
      int maxImageSize;
      maxImageSize = savedStateHandle.get("max_image_size");
      __result.arguments.put("max_image_size", maxImageSize);
    } else {
      __result.arguments.put("max_image_size", 9999);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getMaxImagesAllowed() {
    // Unboxes the stored Integer; instances from fromBundle or fromSavedStateHandle always hold
    // both keys.
    return (int) arguments.get("max_images_allowed");
  }

  @SuppressWarnings("unchecked")
  public int getMaxImageSize() {
    return (int) arguments.get("max_image_size");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The else branches write the defaults, so the bundle always carries both keys. For example, a
    // bundle holding only max_image_size=2048 reads in and writes back out as max_images_allowed=1
    // and max_image_size=2048.
    if (arguments.containsKey("max_images_allowed")) {
      int maxImagesAllowed = (int) arguments.get("max_images_allowed");
      __result.putInt("max_images_allowed", maxImagesAllowed);
    } else {
      __result.putInt("max_images_allowed", 1);
    }
    if (arguments.containsKey("max_image_size")) {
      int maxImageSize = (int) arguments.get("max_image_size");
      __result.putInt("max_image_size", maxImageSize);
    } else {
      __result.putInt("max_image_size", 9999);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle, writing the same keys and defaults into a new SavedStateHandle.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("max_images_allowed")) {
      int maxImagesAllowed = (int) arguments.get("max_images_allowed");
      __result.set("max_images_allowed", maxImagesAllowed);
    } else {
      __result.set("max_images_allowed", 1);
    }
    if (arguments.containsKey("max_image_size")) {
      int maxImageSize = (int) arguments.get("max_image_size");
      __result.set("max_image_size", maxImageSize);
    } else {
      __result.set("max_image_size", 9999);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    FajobexecuteNavGraphCameraArgs that = (FajobexecuteNavGraphCameraArgs) object;
    // Key presence is compared first and then the values. Two instances that both hold
    // max_images_allowed=3 and max_image_size=500 are equal whether they came from a Builder or
    // from a bundle.
    if (arguments.containsKey("max_images_allowed") != that.arguments.containsKey("max_images_allowed")) {
      return false;
    }
    if (getMaxImagesAllowed() != that.getMaxImagesAllowed()) {
      return false;
    }
    if (arguments.containsKey("max_image_size") != that.arguments.containsKey("max_image_size")) {
      return false;
    }
    if (getMaxImageSize() != that.getMaxImageSize()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Combines the two values with the multiplier 31. For the defaults 1 and 9999, the result is
    // first 31*1+1=32 and then 31*32+9999=10991.
    int result = 1;
    result = 31 * result + getMaxImagesAllowed();
    result = 31 * result + getMaxImageSize();
    return result;
  }

  @Override
  public String toString() {
    return "FajobexecuteNavGraphCameraArgs{"
        + "maxImagesAllowed=" + getMaxImagesAllowed()
        + ", maxImageSize=" + getMaxImageSize()
        + "}";
  }

  /**
   * Builder(original) starts from a copy of the original's entries, so values that are not set
   * again carry over. Builder() starts empty, and build copies whatever has been set.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(FajobexecuteNavGraphCameraArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public FajobexecuteNavGraphCameraArgs build() {
      FajobexecuteNavGraphCameraArgs result = new FajobexecuteNavGraphCameraArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setMaxImagesAllowed(int maxImagesAllowed) {
      // Returns this so that setter calls can be chained before build.
      this.arguments.put("max_images_allowed", maxImagesAllowed);
      return this;
    }

    @NonNull
    public Builder setMaxImageSize(int maxImageSize) {
      this.arguments.put("max_image_size", maxImageSize);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getMaxImagesAllowed() {
      // Reads the value currently in this builder's map, not the value in any instance it was
      // copied from.
      return (int) arguments.get("max_images_allowed");
    }

    @SuppressWarnings("unchecked")
    public int getMaxImageSize() {
      return (int) arguments.get("max_image_size");
    }
  }
}
