package common;

import java.io.File;
import java.util.ArrayList;

// The images picked so far, shared by the screens.
public class SelectedImages {
    public static ArrayList<File> items = new ArrayList<>();
}
