/*
 * Collects a text sticker's settings and returns them to the calling screen as result extras.
 * onCreate fills the shared pattern list if it is empty, then fills four spinners whose positions
 * line up with the lists the receiver indexes: the random colours, StaticData's typefaces, the
 * patterns and the colour combinations. The pattern and gradient spinners carry an extra first
 * choice for none, so the done handler shifts their positions down by one and sends a separate
 * enabled flag. Blank text keeps the screen open.
 */
package obvezo.photoframes.cutpastephotoeditor.dpmaker.status.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.R;
import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.constant.ColorRandom;
import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.constant.SmileyGetSet;
import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.constant.StaticData;

/**
 * Text editor: the text, its colour, font, pattern and gradient go back to the sticker editor as
 * result extras.
 */
public class AddtextActivity extends AppCompatActivity {

    EditText edtText;
    Spinner spnColor, spnFont, spnPattern, spnGradient;
    ArrayList<Integer> arrColors;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addtext);

        // Filled once; the sticker editor reads the chosen pattern from it by position.
        if (StaticData.arr_pattern.isEmpty()) {
            for (int patternId : new int[]{R.drawable.pattern_1, R.drawable.pattern_2}) {
                SmileyGetSet pattern = new SmileyGetSet();
                pattern.setImageID(patternId);
                StaticData.arr_pattern.add(pattern);
            }
        }

        edtText = findViewById(R.id.edt_text);
        // arrColors and colorNames are built in the same order, so a colour spinner position
        // indexes straight into arrColors when done is tapped.
        arrColors = ColorRandom.getRandomColor();
        List<String> colorNames = new ArrayList<>();
        for (int color : arrColors) {
            // Masking drops the alpha byte, so the label shows only RGB: 0xFFFF0000 becomes
            // "#FF0000".
            colorNames.add(String.format("#%06X", color & 0xFFFFFF));
        }
        spnColor = setChoices(R.id.spn_color, colorNames);
        spnFont = setChoices(R.id.spn_font, Arrays.asList(StaticData.arrTextTypeface));
        spnPattern = setChoices(R.id.spn_pattern, choicesWithNone("Pattern", StaticData.arr_pattern.size()));
        spnGradient = setChoices(R.id.spn_gradient, choicesWithNone("Gradient", ColorRandom.getColorCombinations().size()));

        findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = edtText.getText().toString();
                // Whitespace-only text counts as empty, but the untrimmed text is what gets sent.
                if (text.trim().isEmpty()) {
                    Toast.makeText(AddtextActivity.this, "Enter some text", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Position 0 of the pattern and gradient choices is "none".
                Intent data = new Intent();
                data.putExtra("TEXT", text);
                data.putExtra("TEXT_COLOR", arrColors.get(spnColor.getSelectedItemPosition()));
                data.putExtra("TEXT_TYPEFACE_POS", spnFont.getSelectedItemPosition());
                // Example: spinner position 2 ("Pattern 2") sends position 1 with enabled true;
                // position 0 sends 0 with enabled false, and max keeps the position from going to
                // -1.
                data.putExtra("TEXT_PATTERN_POS", Math.max(0, spnPattern.getSelectedItemPosition() - 1));
                data.putExtra("TEXT_PATTERN_ENABLED", spnPattern.getSelectedItemPosition() > 0);
                data.putExtra("TEXT_SHADER_POS", Math.max(0, spnGradient.getSelectedItemPosition() - 1));
                data.putExtra("TEXT_SHADER_ENABLED", spnGradient.getSelectedItemPosition() > 0);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    /**
     * Binds the labels to the spinner with the platform's plain item layouts and returns the
     * spinner so onCreate can keep it in a field.
     */
    private Spinner setChoices(int spinnerId, List<String> choices) {
        Spinner spinner = findViewById(spinnerId);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, choices);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        return spinner;
    }

    /**
     * Builds a "No ..." entry first and count numbered entries after it: ("Pattern", 2) gives "No
     * pattern", "Pattern 1", "Pattern 2". A count of zero leaves just the none entry.
     */
    private static List<String> choicesWithNone(String name, int count) {
        List<String> choices = new ArrayList<>();
        choices.add("No " + name.toLowerCase());
        for (int i = 1; i <= count; i++) {
            choices.add(name + " " + i);
        }
        return choices;
    }
}
