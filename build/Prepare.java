/*
 * Prepares this Android app for JVM tests. Each AAR in target/aars is unpacked once into
 * target/aar/<name>, with two libraries first rewritten by jetifier, and its jars are extracted
 * into the main or test class folder. AARs that have resources add their res folder and manifest
 * package to one aapt run, which writes R sources and target/app.apk. When a C file exists it is
 * compiled into a shared library, and last a test config is written that points at the manifest,
 * the apk and the app package. A tool that exits non-zero throws and stops every later step.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Build step run by the Maven build (generate-sources): unpacks the AARs that the dependency plugin
 * copied to target/aars, turns the old support-library ones into androidx with jetifier, puts
 * their classes on the class paths, makes R and the resource apk with aapt, builds the native-lib
 * stand-in with gcc and writes Robolectric's test_config.properties.
 * Arguments: the project folder and the JDK home.
 */
public class Prepare {
    /**
     * Passed to aapt with -I so the app's resources can refer to the platform's own resources.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final String APP_PACKAGE = "com.mddeveloper.djmixerplayer";

    public static void main(String[] args) throws Exception {
        // args[0] is the project folder; args[1] is the JDK home, whose include folders are used
        // only by the gcc step.
        Path base = Path.of(args[0]);
        Path javaHome = Path.of(args[1]);
        Path target = base.resolve("target");
        Path classes = target.resolve("classes");
        Path testClasses = target.resolve("test-classes");
        List<String> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        File[] aars = target.resolve("aars").toFile().listFiles((d, n) -> n.endsWith(".aar"));
        // Sorting gives aapt the same order of resource folders and packages on every run.
        Arrays.sort(aars);
        for (File aar : aars) {
            String name = aar.getName().replace(".aar", "");
            Path dir = target.resolve("aar").resolve(name);
            // The .done marker is created only after every jar is extracted, so an AAR that failed
            // midway is redone on the next run; finished AARs skip unpacking but still add their
            // resources below.
            if (!Files.exists(dir.resolve(".done"))) {
                File source = aar;
                // These two libraries are converted by jetifier into
                // target/aar/<name>-androidx.aar, and that copy is unpacked instead of the
                // original.
                if (name.contains("material-dialogs") || name.contains("materialprogressbar")) {
                    source = target.resolve("aar").resolve(name + "-androidx.aar").toFile();
                    Files.createDirectories(source.toPath().getParent());
                    // Uses jetifier's default config and maps the one input AAR to the one output
                    // file.
                    Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                            false, false, true, false, false, null)
                            .transform2(Collections.singleton(new FileMapping(aar, source)), true, false);
                }
                unzip(source, dir);
                // AARs whose names start with androidx.test go to test-classes, so their classes
                // land only on the test class path.
                Path out = name.startsWith("androidx.test") ? testClasses : classes;
                List<Path> jars = new ArrayList<>();
                jars.add(dir.resolve("classes.jar"));
                // listFiles returns null when the AAR has no libs folder, which the check below
                // handles.
                File[] libs = dir.resolve("libs").toFile().listFiles((d, n) -> n.endsWith(".jar"));
                if (libs != null) {
                    for (File lib : libs) {
                        jars.add(lib.toPath());
                    }
                }
                for (Path jar : jars) {
                    // A jar the AAR does not contain is skipped. Jars share the same output
                    // folder, so a later jar overwrites same-named files from an earlier one.
                    if (Files.exists(jar)) {
                        unzip(jar.toFile(), out);
                    }
                }
                Files.createFile(dir.resolve(".done"));
            }
            Path rTxt = dir.resolve("R.txt");
            // Only AARs with a res folder and a non-empty R.txt feed aapt, so libraries without
            // resources add no -S folder and no package.
            if (Files.isDirectory(dir.resolve("res")) && Files.exists(rTxt) && Files.size(rTxt) > 0) {
                resDirs.add(dir.resolve("res").toString());
                // Takes the first package attribute of the AAR's manifest; a manifest without one
                // adds no package.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                if (m.find()) {
                    packages.add(m.group(1));
                }
            }
        }

        Path rDir = target.resolve("generated-sources").resolve("r");
        Files.createDirectories(rDir);
        // Created so the -A argument below names a folder that exists.
        Files.createDirectories(base.resolve("src/main/assets"));
        // The app's own res folder comes first. --auto-add-overlay lets the library folders added
        // after it bring in resources the app does not define.
        List<String> aapt = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK,
                "-S", base.resolve("src/main/res").toString()));
        for (String res : resDirs) {
            aapt.add("-S");
            aapt.add(res);
        }
        aapt.addAll(Arrays.asList("-A", base.resolve("src/main/assets").toString(), "-J", rDir.toString(),
                "--extra-packages", String.join(":", packages), "-F", target.resolve("app.apk").toString()));
        run(aapt);

        Path jni = base.resolve("stubs/native-lib.c");
        // The native step runs only when stubs/native-lib.c exists.
        if (Files.exists(jni)) {
            Path nativeDir = target.resolve("native");
            Files.createDirectories(nativeDir);
            // The JDK's include and include/linux folders supply jni.h and its platform header.
            // The lib prefix and .so suffix are the file name the JVM maps the library name
            // native-lib to on Linux.
            run(Arrays.asList("gcc", "-shared", "-fPIC", "-O2", "-I" + javaHome.resolve("include"),
                    "-I" + javaHome.resolve("include/linux"), "-o", nativeDir.resolve("libnative-lib.so").toString(),
                    jni.toString()));
        }

        // Placed under test-classes so the file is on the test class path at
        // com/android/tools/test_config.properties.
        Path config = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        try (Writer w = Files.newBufferedWriter(config)) {
            w.write("android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n");
            w.write("android_resource_apk=" + target.resolve("app.apk") + "\n");
            w.write("android_custom_package=" + APP_PACKAGE + "\n");
        }
    }

    /**
     * Extracts every entry into out, replacing existing files, except entries under META-INF/ and
     * entries whose path would land outside out.
     */
    static void unzip(File zip, Path out) throws IOException {
        try (ZipFile zf = new ZipFile(zip)) {
            Enumeration<? extends ZipEntry> entries = zf.entries();
            while (entries.hasMoreElements()) {
                ZipEntry e = entries.nextElement();
                // After normalizing, an entry such as "../x" resolves outside out, fails
                // startsWith and is skipped.
                Path p = out.resolve(e.getName()).normalize();
                // Skipping META-INF keeps each jar's manifest and signature files out of the
                // shared class folder.
                if (!p.startsWith(out) || e.getName().startsWith("META-INF/")) {
                    continue;
                }
                if (e.isDirectory()) {
                    Files.createDirectories(p);
                } else {
                    // Parent folders are created because an archive may list a file without a
                    // separate entry for its folder.
                    Files.createDirectories(p.getParent());
                    try (InputStream in = zf.getInputStream(e)) {
                        Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
    }

    static void run(List<String> cmd) throws Exception {
        // inheritIO sends the tool's output to the build's console. A non-zero exit throws with
        // the full command line, which stops main.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("failed: " + String.join(" ", cmd));
        }
    }
}
