package vip;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that shows directories and VIP configuration files (*.conf).
 */
public class ConfFileFilter extends FileFilter {

    @Override
    public boolean accept(File f) {
        return f.isDirectory() || f.getName().endsWith(".conf");
    }

    @Override
    public String getDescription() {
        return "VIP configuration files (*.conf)";
    }
}
