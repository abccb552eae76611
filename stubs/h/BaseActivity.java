// Stand-in for a shrunken library name: AppCompatActivity (androidx.appcompat).
package h;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
