package nz.co.qualevel.lite;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

public class SupportActivity extends Activity {
  private TextView categoryView;
  private ImageView categoryImage;

  // Called when the activity is first created.
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.support);
    // Must follow setContentView, because before it findViewById returns null and the heading
    // calls below would throw a NullPointerException.
    categoryView = findViewById(R.id.category);
    categoryImage = findViewById(R.id.category_image);
    
    // Sets the image and text in the heading.
    categoryView.setText(R.string.support_caps);
    categoryImage.setImageResource(R.drawable.support_icon);
  }
}
