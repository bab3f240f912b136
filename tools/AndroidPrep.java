/*
 * Prepares an Android app for a plain Java build by staging the Java and Kotlin sources, unpacking
 * library AARs, compiling resources with aapt and generating R classes. main runs the steps in a
 * fixed order, because each step reads what the one before wrote. stageRes and unpack must finish
 * before runAapt can pass their res folders to aapt. runAapt must finish before writeR can read
 * the R.txt that aapt writes. Everything goes under the target folder, and the AAR folders and the
 * extras APK are reused on later runs when they already exist.
 */
import java.io.*;
import java.lang.reflect.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The Android step of the Maven build (run at generate-sources by exec-maven-plugin):
 * stages the sources that build (src/main/java and stubs/ less sources-left-out.txt),
 * unpacks the AARs (classes into target/classes, res rewritten for aapt 1), runs Debian's
 * aapt 1 into target/resources.apk and writes the R classes into target/generated-sources/r.
 * Arguments: the android-all jar, framework-res.apk.
 */
public class AndroidPrep {
    /**
     * Root folder for all output, resolved against the working directory, so the build has to run
     * from the project root.
     */
    static final Path T = Paths.get("target");
    /** Project packages whose R the built code reads: each gets every symbol. */
    static final String[] PROJECT_R = {"com.talsanor.smartlife", "com.talsanor.common", "com.quadanex.control",
            "com.talsanor.tuyasdk", "com.calverex.smart.dp.parser"};

    /**
     * args[0] is the android-all jar, read only by extrasApk, and args[1] is the framework-res.apk
     * path, which both extrasApk and runAapt use.
     */
    public static void main(String[] args) throws Exception {
        long t0 = System.currentTimeMillis();
        stageSources();
        List<Path> aars = new ArrayList<>();
        Path cp = T.resolve("aar-classpath.txt");
        if (Files.exists(cp)) {
            // The file holds one line of AAR paths joined by the platform path separator. Blank
            // pieces from doubled separators are skipped, and a missing file just means there are
            // no AARs.
            for (String p : Files.readString(cp).trim().split(File.pathSeparator)) if (!p.isBlank()) aars.add(Paths.get(p));
        }
        List<Path> aarDirs = new ArrayList<>();
        // unpack returns each AAR's folder in the same order as the list, and writeR later relies
        // on that order.
        for (Path aar : aars) aarDirs.add(unpack(aar));
        Path extras = extrasApk(Paths.get(args[0]), args[1]);
        Path appRes = stageRes();
        runAapt(args[1], extras, appRes, aarDirs);
        writeR(aarDirs, appRes);
        System.out.println("AndroidPrep: " + aars.size() + " AARs, " + (System.currentTimeMillis() - t0) + " ms");
    }

    // ---------------------------------------------------------------- sources
    static void stageSources() throws IOException {
        Set<String> out = new HashSet<>();
        List<String> prefixes = new ArrayList<>();
        Path list = Paths.get("sources-left-out.txt");
        if (Files.exists(list)) {
            for (String l : Files.readAllLines(list)) {
                // Removes a trailing comment that has whitespace before it, so "stubs/a/B.java  #
                // why" becomes "stubs/a/B.java". A line that starts with # is dropped on the next
                // line.
                l = l.replaceAll("\\s+#.*$", "").trim();
                if (l.isEmpty() || l.startsWith("#")) continue;
                // A trailing slash marks a folder prefix that leaves out a whole subtree. Any
                // other entry has to match a single file path exactly.
                if (l.endsWith("/")) prefixes.add(l); else out.add(l);
            }
        }
        Path dst = T.resolve("build-src");
        // Clears the earlier staging first, so a file newly added to the list no longer stays in
        // the build.
        deleteTree(dst);
        stage(Paths.get("src/main/java"), dst.resolve("main"), out, prefixes);
        stage(Paths.get("stubs"), dst.resolve("stubs"), out, prefixes);
    }

    static void stage(Path src, Path dst, Set<String> out, List<String> prefixes) throws IOException {
        Files.createDirectories(dst);
        if (!Files.isDirectory(src)) return;
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                if (!Files.isRegularFile(p)) continue;
                // The path keeps the source root, because the walk starts from a relative path.
                // Entries in the list must therefore start with "src/main/java/" or "stubs/".
                String rel = p.toString().replace(File.separatorChar, '/');
                if (!(rel.endsWith(".java") || rel.endsWith(".kt"))) continue;
                // Left-out files are skipped, and everything else is copied to the same relative
                // place under dst.
                if (out.contains(rel) || prefixes.stream().anyMatch(rel::startsWith)) continue;
                Path d = dst.resolve(src.relativize(p));
                Files.createDirectories(d.getParent());
                // Only .java and .kt files reach this point, so resources and other files in the
                // source trees are not staged.
                Files.copy(p, d, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts children ahead of their parents, so every folder is already empty
            // when it is deleted.
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }

    // ---------------------------------------------------------------- AARs
    static Path unpack(Path aar) throws IOException {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = T.resolve("aar").resolve(name);
        Path stamp = dir.resolve(".done");
        // The .done stamp is written only after all unpacking succeeds. An AAR that was only
        // partly unpacked is therefore wiped and unpacked again.
        if (Files.exists(stamp)) return dir;
        deleteTree(dir);
        Files.createDirectories(dir);
        try (ZipInputStream z = new ZipInputStream(Files.newInputStream(aar))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                if (e.isDirectory()) continue;
                Path f = dir.resolve(e.getName()).normalize();
                // Skips any entry whose normalized path leaves the AAR folder, such as a name
                // beginning with "../".
                if (!f.startsWith(dir)) continue;
                Files.createDirectories(f.getParent());
                Files.copy(z, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs"))) {
            try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
            }
        }
        Path classes = T.resolve("classes");
        String where = aar.toString().replace(File.separatorChar, '/');
        // AARs found under androidx or support-library paths already use their own names, so only
        // other AARs have their class files rewritten.
        boolean jetify = !where.contains("/androidx/") && !where.contains("/com/android/support/");
        for (Path jar : jars) {
            try (ZipInputStream z = new ZipInputStream(Files.newInputStream(jar))) {
                for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                    String n = e.getName();
                    // Module descriptors, the jar manifest and signature files are not copied into
                    // the shared classes folder. All the jars write into that one folder, so a
                    // later jar overwrites any same-named class from an earlier one.
                    if (e.isDirectory() || n.endsWith("module-info.class") || n.equals("META-INF/MANIFEST.MF")
                            || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
                    Path f = classes.resolve(n).normalize();
                    Files.createDirectories(f.getParent());
                    if (jetify && n.endsWith(".class")) Files.write(f, jetify(z.readAllBytes()));
                    else Files.copy(z, f, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        // Resource rewriting happens here, before the stamp is written, so a reused AAR folder
        // already holds fixed resources.
        if (Files.isDirectory(dir.resolve("res"))) fixRes(dir.resolve("res"));
        Files.writeString(stamp, "");
        return dir;
    }

    /** Pre-AndroidX support-library class names in older AARs, and their AndroidX names (what jetifier does). */
    static final String[][] SUPPORT = {
            {"android/support/annotation/", "androidx/annotation/"},
            {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
            {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
            {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
            {"android/support/v4/content/FileProvider", "androidx/core/content/FileProvider"},
            {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
            {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
            {"android/support/v4/view/", "androidx/core/view/"},
            {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
            {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
            {"android/support/v7/app/", "androidx/appcompat/app/"},
            {"android/support/v7/widget/", "androidx/appcompat/widget/"},
    };

    /** Rewrites the support-library class names in a class file's constant pool. */
    static byte[] jetify(byte[] b) throws IOException {
        // Parses only as far as the end of the constant pool. Magic, minor and major version are
        // copied as they are.
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
        ByteArrayOutputStream bo = new ByteArrayOutputStream(b.length + 256);
        DataOutputStream out = new DataOutputStream(bo);
        out.writeInt(in.readInt());
        out.writeShort(in.readUnsignedShort());
        out.writeShort(in.readUnsignedShort());
        int count = in.readUnsignedShort();
        out.writeShort(count);
        // Constant pool indexes start at 1, and count is one more than the number of slots.
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1: {
                    String v = in.readUTF();
                    // Replacement is by substring, so it also covers descriptors and signatures
                    // such as "Landroid/support/v4/app/Fragment;". Names that merely start with a
                    // mapped prefix change too. The modified UTF-8 length is recomputed on write,
                    // so a longer name is fine.
                    if (v.contains("android/support/")) {
                        for (String[] m : SUPPORT) v = v.replace(m[0], m[1]);
                    }
                    out.writeUTF(v);
                    break;
                }
                case 3: case 4: out.writeInt(in.readInt()); break;
                // Long and Double constants take two pool slots, so the index skips the unused
                // second one.
                case 5: case 6: out.writeLong(in.readLong()); i++; break;
                // Class, String, MethodType, Module and Package entries hold one two-byte index.
                case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
                // Field, method and interface-method refs, NameAndType, Dynamic and InvokeDynamic
                // entries hold two two-byte values, copied together as one int.
                case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
                case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
                // An unknown tag means the rest of the pool cannot be parsed, so the class is
                // rejected rather than copied wrongly.
                default: throw new IOException("constant pool tag " + tag);
            }
        }
        // The rest of the class refers to pool entries by index, not by byte offset, so it can be
        // copied unchanged after the resized pool.
        in.transferTo(out);
        out.flush();
        return bo.toByteArray();
    }

    /**
     * Matches only macros whose value has no nested markup. Other macro forms stay in the files.
     */
    static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");

    /** Rewrites an AAR's res into what aapt 1 reads: macros inlined, newer id, attr and fraction forms written the old way. */
    static void fixRes(Path res) throws IOException {
        List<Path> xmls;
        try (Stream<Path> s = Files.walk(res)) {
            xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        Map<String, String> macros = new HashMap<>();
        for (Path p : xmls) {
            String t = Files.readString(p);
            Matcher m = MACRO.matcher(t);
            boolean found = false;
            // Macros are gathered from every XML file into one map, so a later definition with the
            // same name replaces an earlier one.
            while (m.find()) { macros.put(m.group(1), m.group(2).trim()); found = true; }
            if (found) Files.writeString(p, MACRO.matcher(t).replaceAll(""));
        }
        // Each pass replaces a value of the form @macro/name with that macro's value. Five passes
        // resolve a chain of five links whatever order the map uses. A name that is never defined
        // keeps its @macro/ value.
        for (int i = 0; i < 5; i++) {
            for (Map.Entry<String, String> e : macros.entrySet()) {
                String v = e.getValue();
                if (v.startsWith("@macro/")) { String r = macros.get(v.substring(7)); if (r != null) e.setValue(r); }
            }
        }
        for (Path p : xmls) {
            String t = Files.readString(p), o = t;
            String dirName = p.getParent().getFileName().toString();
            // A self-closing <id name="x"/> becomes <item type="id" name="x"/>.
            t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            // Removes the format from redeclared android: attributes. The next line does the same
            // when name comes before format.
            t = t.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
            t = t.replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
            // A percentage in a dimen, for example <dimen name="w">50%</dimen>, becomes a fraction
            // item with the value 50%.
            t = t.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>",
                    "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
            if (!macros.isEmpty() && t.contains("@macro/")) {
                Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(t);
                StringBuilder sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
                m.appendTail(sb);
                t = sb.toString();
            }
            // In layouts and menus, "@id/" references become "@+id/", so the id is created even
            // when no values file declares it.
            if (dirName.startsWith("layout") || dirName.startsWith("menu")) t = t.replace("\"@id/", "\"@+id/");
            // Rewrites dotted support-library class names used as view tags in layouts.
            if (dirName.startsWith("layout")) for (String[] m : SUPPORT) t = t.replace(m[0].replace('/', '.'), m[1].replace('/', '.')); // view tags, as jetifier does
            if (!t.equals(o)) Files.writeString(p, t);
        }
    }

    // ---------------------------------------------------------------- framework symbols of API 30-35
    static Path extrasApk(Path androidAll, String frameworkRes) throws Exception {
        Path apk = T.resolve("android-extras.apk");
        // Built once and reused. Deleting the file forces a rebuild against new framework inputs.
        if (Files.exists(apk)) return apk;
        Set<String> known = new HashSet<>();
        Process pr = new ProcessBuilder("aapt", "dump", "resources", frameworkRes).redirectErrorStream(true).start();
        Pattern sp = Pattern.compile("spec resource 0x[0-9a-f]+ android:(\\w+)/(\\w+)");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(pr.getInputStream()))) {
            for (String l; (l = r.readLine()) != null; ) {
                Matcher m = sp.matcher(l);
                // Records every type/name pair that framework-res already defines, for example
                // attr/layout_width, so those names are not declared again below.
                if (m.find()) known.add(m.group(1) + "/" + m.group(2));
            }
        }
        pr.waitFor();
        StringBuilder pub = new StringBuilder("<resources>\n");
        // A null parent keeps the android-all classes apart from the build's own classpath.
        // Loading with initialize=false reads the R constants without running the classes' static
        // setup.
        try (URLClassLoader cl = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null)) {
            for (String[] kind : new String[][]{{"attr", "1"}, {"color", "6"}}) {
                Class<?> c = Class.forName("android.R$" + kind[0], false, cl);
                for (Field f : c.getFields()) {
                    if (f.getType() != int.class || !Modifier.isStatic(f.getModifiers())) continue;
                    int id = f.getInt(null);
                    // Resource ids pack package, type and entry as 0xPPTTEEEE. For 0x01010000 the
                    // package byte is 1 and the type byte is 1. Only package 1 ids are kept.
                    if (((id >> 24) & 0xff) != 1) continue;
                    int type = (id >> 16) & 0xff;
                    // The type byte must equal the number paired with its kind, so a field from an
                    // unexpected type is not declared under the wrong kind.
                    if ((kind[0].equals("attr") && type != 1) || (kind[0].equals("color") && type != 6)) continue;
                    if (known.contains(kind[0] + "/" + f.getName())) continue;
                    if (kind[0].equals("attr")) pub.append("<attr name=\"").append(f.getName()).append("\"/>\n");
                    else pub.append("<color name=\"").append(f.getName()).append("\">#ff000000</color>\n");
                    // The public line pins each added symbol to the exact id in android-all, so
                    // references compile to the same numbers the framework uses at runtime.
                    pub.append(String.format("<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", kind[0], f.getName(), id));
                }
            }
        }
        pub.append("</resources>\n");
        Path dir = T.resolve("android-extras");
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("res/values/public.xml"), pub);
        Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()));
        return apk;
    }

    // ---------------------------------------------------------------- app resources
    /** Copies src/main/res for aapt 1, which has no navigation type: graphs become xml resources. */
    static Path stageRes() throws IOException {
        Path src = Paths.get("src/main/res"), dst = T.resolve("res-app");
        deleteTree(dst);
        Files.createDirectories(dst);
        if (!Files.isDirectory(src)) return dst;
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                if (!Files.isRegularFile(p)) continue;
                Path rel = src.relativize(p);
                String dir = rel.getName(0).toString();
                // Renames the top folder and keeps its qualifiers. For example
                // navigation-v21/main.xml becomes xml-v21/main.xml, and every file below it keeps
                // its path.
                if (dir.startsWith("navigation")) rel = Paths.get(dir.replaceFirst("navigation", "xml")).resolve(rel.subpath(1, rel.getNameCount()));
                Path d = dst.resolve(rel);
                Files.createDirectories(d.getParent());
                // References in every XML file change from "@navigation/" to "@xml/" so they point
                // at the renamed resources.
                if (p.toString().endsWith(".xml")) Files.writeString(d, Files.readString(p).replace("\"@navigation/", "\"@xml/"));
                else Files.copy(p, d, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        return dst;
    }

    static void runAapt(String frameworkRes, Path extras, Path appRes, List<Path> aarDirs) throws Exception {
        Path out = T.resolve("aapt");
        deleteTree(out);
        Files.createDirectories(out);
        // framework-res and the extras APK are both linked as includes, so android: references
        // resolve to real ids. The -J output gives aapt's R.java, and --output-text-symbols gives
        // the R.txt that writeR reads.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml", "-I", frameworkRes, "-I", extras.toString(),
                "-m", "-J", out.toString(), "--output-text-symbols", out.toString(),
                "-F", T.resolve("resources.apk").toString()));
        if (Files.isDirectory(Paths.get("src/main/assets"))) { cmd.add("-A"); cmd.add("src/main/assets"); }
        cmd.add("-S"); cmd.add(appRes.toString());
        // The app's res comes first, then each AAR res folder that exists, in the same order as
        // the unpacked AARs.
        for (Path d : aarDirs) if (Files.isDirectory(d.resolve("res"))) { cmd.add("-S"); cmd.add(d.resolve("res").toString()); }
        run(cmd);
    }

    static void run(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // Reads all output before waiting, so a full pipe cannot block the child process.
        String text = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        if (rc != 0) {
            System.err.println(text);
            // On failure the full output is printed and the build stops, naming the tool and
            // subcommand.
            throw new IllegalStateException(cmd.get(0) + " " + cmd.get(1) + " failed: " + rc);
        }
        for (String l : text.split("\n")) {
            // Skips noisy lines that are known to be harmless, and indented continuation lines
            // that start with a parenthesis.
            if (l.isBlank() || l.contains("ResTable_typeSpec entry count inconsistent") || l.contains("Package not found for resource")
                    || l.startsWith("    (")) continue;
            // Matching "rror" catches both "Error" and "error".
            if (l.contains("rror")) System.out.println(l);
        }
    }

    // ---------------------------------------------------------------- R classes
    static final class Sym { String kind, type, name, value; Sym(String k, String t, String n, String v) { kind = k; type = t; name = n; value = v; } }

    static List<Sym> readRtxt(Path p) throws IOException {
        List<Sym> out = new ArrayList<>();
        for (String l : Files.readAllLines(p)) {
            // Splits into at most four parts, so an array value with spaces stays whole. For
            // example "int[] styleable Foo { 0x1, 0x2 }" gives kind int[], type styleable, name
            // Foo and value "{ 0x1, 0x2 }". Lines with fewer parts are skipped.
            String[] f = l.split(" ", 4);
            if (f.length == 4) out.add(new Sym(f[0], f[1], f[2], f[3]));
        }
        return out;
    }

    static void writeR(List<Path> aarDirs, Path appRes) throws IOException {
        // Only the R.txt from the final aapt run has the ids the packaged APK uses, so every R
        // class takes its values from this file.
        List<Sym> all = readRtxt(T.resolve("aapt/R.txt"));
        Map<String, Sym> byKey = new LinkedHashMap<>();
        // Keyed by type/name. If a key repeats, the later line's value wins.
        for (Sym s : all) byKey.put(s.type + "/" + s.name, s);
        // R.navigation.x = the xml resource made from res/navigation/x.xml
        Set<String> navNames = new TreeSet<>();
        Path nav = Paths.get("src/main/res/navigation");
        if (Files.isDirectory(nav)) {
            try (Stream<Path> s = Files.list(nav)) {
                s.forEach(p -> navNames.add(p.getFileName().toString().replaceAll("\\.xml$", "")));
            }
        }
        List<Sym> withNav = new ArrayList<>(all);
        // Adds R.navigation aliases that carry the id of the matching xml resource. A graph with
        // no xml entry gets no alias.
        for (String n : navNames) { Sym x = byKey.get("xml/" + n); if (x != null) withNav.add(new Sym("int", "navigation", n, x.value)); }
        Path gen = T.resolve("generated-sources/r");
        deleteTree(gen);
        Set<String> done = new HashSet<>();
        // Every project package gets an identical R with all symbols, including the navigation
        // aliases.
        for (String pkg : PROJECT_R) { writeRClass(gen, pkg, withNav); done.add(pkg); }
        for (Path d : aarDirs) {
            Path rtxt = d.resolve("R.txt");
            if (!Files.exists(rtxt) || Files.size(rtxt) == 0) continue;
            String pkg = manifestPackage(d.resolve("AndroidManifest.xml"));
            // A package that already has an R is skipped, so with duplicate packages the first AAR
            // in the list decides.
            if (pkg == null || done.contains(pkg)) continue;
            List<Sym> mine = new ArrayList<>();
            // An AAR's R gets only the names its own R.txt lists, with values looked up in the
            // final table. Names that are not in the final table are left out.
            for (Sym s : readRtxt(rtxt)) {
                Sym f = byKey.get(s.type + "/" + s.name);
                if (f != null) mine.add(f);
            }
            writeRClass(gen, pkg, mine);
            done.add(pkg);
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // Takes the first package="..." in the manifest text. A manifest with no match gives null,
        // and that AAR gets no R class.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static void writeRClass(Path gen, String pkg, List<Sym> syms) throws IOException {
        Map<String, List<Sym>> byType = new TreeMap<>();
        // Groups symbols by resource type, and the TreeMap writes the nested classes in
        // alphabetical order.
        for (Sym s : syms) byType.computeIfAbsent(s.type, k -> new ArrayList<>()).add(s);
        StringBuilder sb = new StringBuilder("package ").append(pkg).append(";\n\npublic final class R {\n");
        for (Map.Entry<String, List<Sym>> e : byType.entrySet()) {
            sb.append("  public static final class ").append(e.getKey()).append(" {\n");
            Set<String> seen = new HashSet<>();
            for (Sym s : e.getValue()) {
                // Within one type only the first symbol with a given name is written, so
                // duplicates cannot make the class fail to compile.
                if (!seen.add(s.name)) continue;
                if (s.kind.equals("int[]")) sb.append("    public static final int[] ").append(s.name).append(" = ").append(s.value).append(";\n");
                else sb.append("    public static final int ").append(s.name).append(" = ").append(s.value).append(";\n");
            }
            sb.append("  }\n");
        }
        sb.append("}\n");
        Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, sb);
    }
}
