/*
 * Rewrites compiled classes in place so that references to support-library packages point at their
 * AndroidX or Material counterparts. main walks each folder argument and reads every .class file
 * with ASM. It passes each class through a ClassRemapper whose map() swaps in the replacement for
 * the longest matching prefix from PACKAGES, then writes the bytes back over the same file. Names
 * that match no prefix come out unchanged.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * What Android's Jetifier does for a library that was compiled against the support library: rewrites, in the
 * class files under the folders given, the support-library names that SmartRefreshLayout 2.x uses to their
 * AndroidX names. Run by the build on the unpacked AAR classes.
 */
public class Jetify {
    /**
     * Keys are internal-name prefixes with slashes, and some keys are prefixes of others. Map.of
     * gives no iteration order, so map() has to pick the longest match rather than the first one
     * it meets.
     */
    static final Map<String, String> PACKAGES = Map.of(
            "android/support/annotation/", "androidx/annotation/",
            "android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout",
            "android/support/design/widget/", "com/google/android/material/appbar/",
            "android/support/v4/content/", "androidx/core/content/",
            "android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager",
            "android/support/v4/view/", "androidx/core/view/",
            "android/support/v4/widget/", "androidx/core/widget/",
            "android/support/v7/widget/", "androidx/recyclerview/widget/");

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                String best = null;
                for (String from : PACKAGES.keySet()) {
                    // The longest prefix wins.
                    // android/support/v4/view/ViewPager$OnPageChangeListener matches both the
                    // view/ key and the ViewPager key, and the longer one yields
                    // androidx/viewpager/widget/ViewPager$OnPageChangeListener.
                    if (name.startsWith(from) && (best == null || from.length() > best.length())) best = from;
                }
                return best == null ? name : PACKAGES.get(best) + name.substring(best.length());
            }
        };
        for (String dir : args) {
            List<Path> classes;
            try (Stream<Path> walk = Files.walk(Paths.get(dir))) {
                // The paths are collected and the walk is closed before any file is rewritten.
                classes = walk.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
            }
            for (Path file : classes) {
                ClassReader reader = new ClassReader(Files.readAllBytes(file));
                ClassWriter writer = new ClassWriter(0);
                reader.accept(new ClassRemapper(writer, remapper), 0);
                Files.write(file, writer.toByteArray());
            }
        }
    }
}
