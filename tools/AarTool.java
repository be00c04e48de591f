/*
 * Turns Android library archives into plain inputs for a JVM build: classes copies the bytecode
 * from every AAR's inner jars into one directory, sources builds a symlink tree of the project
 * sources minus an exclusion list, and resources runs aapt once over app and library resources and
 * then writes library R classes and a test config. The classes and resources commands hash their
 * inputs and compare the hash with a stamp file that is written only after the work succeeds, so
 * an interrupted run is redone next time. Outputs are deleted and rebuilt whole rather than
 * updated in place. The static helpers (readList, fingerprint, upToDate, deleteTree, copyTree,
 * replace) are shared by all three commands.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build helper, run by exec-maven-plugin as `java tools/AarTool.java COMMAND ...` (JDK only, no deps).
 *   classes   AAR-LIST OUT-DIR [SKIP-LIST]     unzip classes.jar + libs/*.jar of each AAR into OUT-DIR
 *   sources   SRC-DIR EXCLUDED FARM CLASSES     symlink farm of SRC-DIR's .java/.kt minus EXCLUDED (one path or glob a line, # comments)
 *   resources AAR-LIST MANIFEST RES ASSETS FRAMEWORK-APK WORK R-DIR TEST-CONFIG-DIR   aapt v1 over app + AAR res
 * AAR-LIST is a dependency:build-classpath output file. Inputs are fingerprinted: unchanged inputs = no work.
 */
public class AarTool {
    /**
     * VERSION is the first line of every fingerprint, so changing it makes every existing stamp
     * stale and forces full rebuilds.
     */
    static final String VERSION = "1"; // bump when the output format changes

    /**
     * a[0] picks the command and the rest are positional; only classes has an optional argument,
     * detected by a.length > 3.
     */
    public static void main(String[] a) throws Exception {
        switch (a[0]) {
            case "classes" -> classes(Path.of(a[1]), Path.of(a[2]), a.length > 3 ? Path.of(a[3]) : null);
            case "sources" -> sources(Path.of(a[1]), a[2], Path.of(a[3]), Path.of(a[4]));
            case "resources" -> resources(a);
            default -> die("unknown command " + a[0]);
        }
    }

    /**
     * Exits with status 1 so the calling build fails; it never returns, so a guarded die call
     * needs no else branch.
     */
    static void die(String msg) { System.err.println("AarTool: " + msg); System.exit(1); }

    /**
     * The file holds one line of paths joined by the platform path separator, e.g. "a.aar:b.aar"
     * on Unix gives [a.aar, b.aar]; blank entries are dropped, and a null or absent file gives an
     * empty list, so classes without a skip list skips nothing.
     */
    static List<Path> readList(Path f) throws IOException {
        if (f == null || !Files.exists(f)) return List.of();
        return Arrays.stream(Files.readString(f).trim().split(Pattern.quote(File.pathSeparator)))
                .map(String::trim).filter(s -> !s.isEmpty()).map(Path::of).collect(Collectors.toList());
    }

    /** Fingerprint of the given files (path, size, mtime) and strings; dirs are walked. */
    static String fingerprint(Collection<Path> files, String... extra) throws IOException {
        StringBuilder sb = new StringBuilder(VERSION).append('\n');
        for (String s : extra) sb.append(s).append('\n');
        for (Path p : files) {
            // A missing input still adds a line, so an input appearing or vanishing changes the
            // hash.
            if (!Files.exists(p)) { sb.append(p).append(" missing\n"); continue; }
            try (Stream<Path> w = Files.walk(p)) {
                // Sorting keeps the text independent of walk order, so an unchanged tree gives the
                // same hash on every run.
                for (Path f : w.filter(Files::isRegularFile).sorted().toList())
                    sb.append(f).append(' ').append(Files.size(f)).append(' ').append(Files.getLastModifiedTime(f).toMillis()).append('\n');
            }
        }
        try {
            // Gives 64 lowercase hex characters; the catch only turns the checked exception into
            // an unchecked one.
            return HexFormat.of().formatHex(java.security.MessageDigest.getInstance("SHA-256").digest(sb.toString().getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.NoSuchAlgorithmException e) { throw new IllegalStateException(e); }
    }

    /**
     * Requires exact equality with the stored hash; since stamps are written last, a run that
     * failed part way leaves no matching stamp.
     */
    static boolean upToDate(Path stamp, String fp) throws IOException {
        return Files.exists(stamp) && Files.readString(stamp).equals(fp);
    }

    /**
     * The NOFOLLOW_LINKS check lets a dangling symlink still count as present; Files.walk does not
     * follow links, so a symlink farm loses only its links, never their targets, and reverse order
     * deletes children before their directories.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p, LinkOption.NOFOLLOW_LINKS)) return;
        try (Stream<Path> w = Files.walk(p)) {
            for (Path f : w.sorted(Comparator.reverseOrder()).toList()) Files.delete(f);
        }
    }

    /**
     * "foo.aar" gives "foo"; a name without the .aar suffix is returned unchanged.
     */
    static String base(Path aar) { return aar.getFileName().toString().replaceAll("\\.aar$", ""); }

    // ---------------------------------------------------------------- classes
    static void classes(Path list, Path out, Path skipList) throws IOException {
        List<Path> aars = readList(list);
        Set<Path> skip = new HashSet<>(readList(skipList));
        // The stamp sits beside out, not inside it, so deleteTree(out) leaves it alone.
        Path stamp = out.resolveSibling("aar-classes.stamp");
        // The output path and the parsed skip set are part of the hash, so changing either forces
        // a fresh extraction.
        String fp = fingerprint(aars, "classes", out.toString(), skip.toString());
        // The directory check makes a deleted output rebuild even when the stamp still matches.
        if (upToDate(stamp, fp) && Files.isDirectory(out)) { System.out.println("AarTool classes: up to date"); return; }
        deleteTree(out);
        Files.createDirectories(out);
        int n = 0, files = 0;
        for (Path aar : aars) {
            // Skipping compares Path objects, so a skip entry must be spelled exactly as in the
            // AAR list.
            if (skip.contains(aar)) continue;
            n++;
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String name = e.getName();
                    // Only a top-level classes.jar and jars directly under libs/ are taken;
                    // libs/a/b.jar fails the [^/]+ part.
                    if (!(name.equals("classes.jar") || name.matches("libs/[^/]+\\.jar"))) continue;
                    // The inner jar is read as a stream straight from the outer zip, never written
                    // to disk.
                    try (ZipInputStream in = new ZipInputStream(z.getInputStream(e))) {
                        for (ZipEntry c; (c = in.getNextEntry()) != null; ) {
                            String cn = c.getName();
                            // Manifests, module-info and signature files are dropped because they
                            // describe the single jar they came from, not the merged tree.
                            if (c.isDirectory() || cn.equals("META-INF/MANIFEST.MF") || cn.endsWith("module-info.class")
                                    || cn.matches("META-INF/[^/]+\\.(SF|RSA|DSA)")) continue;
                            Path t = out.resolve(cn).normalize();
                            // normalize plus startsWith keeps an entry such as ../x inside out;
                            // "first" means earliest in AAR-list order, then classes.jar before
                            // libs jars only as the zip lists them.
                            if (!t.startsWith(out) || Files.exists(t)) continue; // first one wins
                            Files.createDirectories(t.getParent());
                            // Copies just the current entry, since ZipInputStream reports end of
                            // stream at the entry's end.
                            Files.copy(in, t);
                            files++;
                        }
                    }
                }
            }
        }
        Files.writeString(stamp, fp);
        System.out.println("AarTool classes: " + files + " files from " + n + " AARs (" + skip.size() + " skipped by list) into " + out);
    }

    // ---------------------------------------------------------------- sources
    static void sources(Path src, String excluded, Path farm, Path classesDir) throws IOException {
        // Text after '#' is dropped from each line, e.g. "foo/Bar.java # old" becomes
        // "foo/Bar.java"; blank lines are ignored.
        List<String> pats = new ArrayList<>();
        for (String l : excluded.split("\n")) {
            l = l.replaceAll("#.*", "").trim();
            if (!l.isEmpty()) pats.add(l);
        }
        List<PathMatcher> ms = new ArrayList<>();
        for (String p : pats) ms.add(FileSystems.getDefault().getPathMatcher("glob:" + p));
        // hits counts matches per pattern so an exclusion that matches nothing can be reported.
        int[] hits = new int[pats.size()];
        List<String> all;
        try (Stream<Path> w = Files.walk(src)) {
            // Paths are relative to SRC-DIR, use '/' separators and are sorted, so the joined list
            // below compares equal across runs when the file set is unchanged.
            all = w.filter(Files::isRegularFile).map(p -> src.relativize(p).toString().replace('\\', '/'))
                    .filter(s -> s.endsWith(".java") || s.endsWith(".kt")).sorted().toList();
        }
        List<String> inc = new ArrayList<>();
        for (String rel : all) {
            boolean ex = false;
            // Every pattern is tried even after one matches, so a file excluded twice counts for
            // both patterns.
            for (int i = 0; i < ms.size(); i++) if (ms.get(i).matches(Path.of(rel))) { hits[i]++; ex = true; }
            if (!ex) inc.add(rel);
        }
        for (int i = 0; i < pats.size(); i++)
            if (hits[i] == 0) System.out.println("AarTool sources: WARNING excluded entry matches no file: " + pats.get(i));
        // Unlike the other commands there is no stamp here: the farm is rebuilt on every call.
        deleteTree(farm);
        Files.createDirectories(farm);
        for (String rel : inc) {
            Path l = farm.resolve(rel);
            Files.createDirectories(l.getParent());
            // Absolute targets keep each link valid wherever the farm directory lives.
            Files.createSymbolicLink(l, src.resolve(rel).toAbsolutePath());
        }
        // a changed file set leaves stale classes behind: start the compile output afresh
        Path listFile = farm.resolveSibling(farm.getFileName() + ".txt");
        // The list file is farm's sibling with ".txt" appended, e.g. target/farm gives
        // target/farm.txt; with no list file yet the classes are also cleared, and an unchanged
        // set keeps them.
        String now = String.join("\n", inc);
        if (!Files.exists(listFile) || !Files.readString(listFile).equals(now)) {
            deleteTree(classesDir);
            Files.writeString(listFile, now);
        }
        System.out.println("AarTool sources: " + inc.size() + " of " + all.size() + " files in the build (" + (all.size() - inc.size()) + " excluded) -> " + farm);
    }

    // ---------------------------------------------------------------- resources
    static final String ANY_FORMAT = "reference|string|integer|boolean|color|float|dimension|fraction";

    static void resources(String[] a) throws Exception {
        // Arguments follow the order in the class comment; the whole argument string is hashed, so
        // changing any path reruns aapt.
        List<Path> aars = readList(Path.of(a[1]));
        // The manifest is made absolute because its path is written into the test config and the
        // aapt command.
        Path manifest = Path.of(a[2]).toAbsolutePath().normalize(), res = Path.of(a[3]), assets = Path.of(a[4]);
        Path fw = Path.of(a[5]), work = Path.of(a[6]), rDir = Path.of(a[7]), cfgDir = Path.of(a[8]);
        String aapt = findOnPath("aapt");
        if (aapt == null || !Files.exists(fw))
            die("needs Debian's aapt and " + fw + ": apt-get install -y aapt android-framework-res");
        if (!Files.exists(manifest)) die("no manifest " + manifest);
        // The package is the first package="..." found by regex in the manifest text; no XML
        // parsing is done.
        Matcher pm = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!pm.find()) die("no package in " + manifest);
        String appPkg = pm.group(1);
        Path cfg = cfgDir.resolve("com/android/tools/test_config.properties");
        Path apk = work.resolve("resources.ap_"), stamp = work.resolve("inputs.stamp");
        List<Path> inputs = new ArrayList<>(aars);
        inputs.addAll(List.of(manifest, res, assets, fw));
        String fp = fingerprint(inputs, String.join(" ", a));
        // Besides the stamp, the apk, config and R directory must all still exist for the run to
        // be skipped.
        if (upToDate(stamp, fp) && Files.exists(apk) && Files.exists(cfg) && Files.isDirectory(rDir)) {
            System.out.println("AarTool resources: up to date"); return;
        }
        Files.createDirectories(work);
        // Removing the stamp first means a failure anywhere below forces a full rerun next time.
        Files.deleteIfExists(stamp);
        // The attr cache lives in work and is only written when absent, so a changed framework apk
        // reruns this command yet reuses the old list until work/framework-attrs.txt is deleted.
        Set<String> fwAttrs = frameworkAttrs(aapt, fw, work.resolve("framework-attrs.txt"));

        // unpack res/, assets/, R.txt, AndroidManifest.xml of each AAR, sanitize res
        Path aarDir = work.resolve("aar"), allAssets = work.resolve("assets");
        deleteTree(aarDir); deleteTree(allAssets);
        Files.createDirectories(allAssets);
        // App assets are copied first, so copyTree's first-wins rule keeps the app's file over a
        // library asset with the same path.
        if (Files.isDirectory(assets)) copyTree(assets, allAssets);
        List<String[]> libs = new ArrayList<>(); // dir, package
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", fw.toString()));
        if (Files.isDirectory(res)) { cmd.add("-S"); cmd.add(res.toString()); }
        int i = 0, fixed = 0;
        for (Path aar : aars) {
            // The two-digit index keeps AAR order and separates same-named archives, e.g. the
            // third entry foo.aar unpacks into 02-foo.
            Path d = aarDir.resolve(String.format("%02d-%s", i++, base(aar)));
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName();
                    if (e.isDirectory() || !(n.startsWith("res/") || n.startsWith("assets/") || n.equals("R.txt") || n.equals("AndroidManifest.xml"))) continue;
                    Path t = d.resolve(n).normalize();
                    // Skips entries whose normalised path would leave the AAR's directory.
                    if (!t.startsWith(d)) continue;
                    Files.createDirectories(t.getParent());
                    try (InputStream in = z.getInputStream(e)) { Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING); }
                }
            }
            if (Files.isDirectory(d.resolve("assets"))) copyTree(d.resolve("assets"), allAssets);
            if (Files.isDirectory(d.resolve("res"))) {
                // Only the unpacked copies are rewritten; the count feeds the summary line.
                fixed += sanitize(d.resolve("res"), fwAttrs);
                cmd.add("-S"); cmd.add(d.resolve("res").toString());
            }
            // A library needs both R.txt and a manifest; one sharing the app package is left out
            // because aapt's -J output already holds that R.
            if (Files.exists(d.resolve("R.txt")) && Files.exists(d.resolve("AndroidManifest.xml"))) {
                Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(d.resolve("AndroidManifest.xml")));
                if (m.find() && !m.group(1).equals(appPkg)) libs.add(new String[]{d.toString(), m.group(1)});
            }
        }
        deleteTree(rDir);
        Files.createDirectories(rDir);
        // --output-text-symbols writes the merged table to work/R.txt, read just below; -J
        // receives the app's R.java and -F the packaged resources.
        cmd.addAll(List.of("-A", allAssets.toString(), "--output-text-symbols", work.toString(), "-J", rDir.toString(), "-F", apk.toString()));
        // Backslash-newline joins let the saved command be pasted straight into a shell.
        Files.writeString(work.resolve("aapt-command.txt"), String.join(" \\\n  ", cmd) + "\n");
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // stderr is merged and the output read fully before waitFor, so aapt cannot stall on a
        // full pipe.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        Files.writeString(work.resolve("aapt-output.txt"), out);
        if (p.waitFor() != 0) { System.err.println(out); die("aapt failed; command in " + work.resolve("aapt-command.txt")); }

        // library R classes: each AAR's own symbols at the merged (app) values
        Map<String, String> merged = new HashMap<>();
        // R.txt lines are "type kind name value", e.g. "int id title 0x7f080012" gives merged["id
        // title"] = "int 0x7f080012"; the limit of 4 keeps an array value such as "{ 0x1, 0x2 }"
        // whole.
        for (String l : Files.readAllLines(work.resolve("R.txt"))) {
            String[] f = l.split(" ", 4);
            if (f.length == 4) merged.put(f[1] + " " + f[2], f[0] + " " + f[3]);
        }
        // TreeMaps give sorted, repeatable generated files; AARs sharing a package fill one R.
        Map<String, TreeMap<String, TreeMap<String, String>>> byPkg = new TreeMap<>(); // pkg -> type -> name -> decl
        int missing = 0;
        // A library's own R.txt only says which symbols it declares; its numbers are ignored and
        // the merged value used.
        for (String[] lib : libs) {
            TreeMap<String, TreeMap<String, String>> types = byPkg.computeIfAbsent(lib[1], k -> new TreeMap<>());
            for (String l : Files.readAllLines(Path.of(lib[0], "R.txt"))) {
                String[] f = l.split(" ", 4);
                if (f.length < 4) continue;
                String v = merged.get(f[1] + " " + f[2]);
                // Symbols absent from the merged table are dropped and only counted for the
                // summary.
                if (v == null) { missing++; continue; }
                String[] tv = v.split(" ", 2);
                // The merged type picks the declaration, e.g. "int[] styleable Bar { 0x1, 0x2 }"
                // becomes "int[] Bar = { 0x1, 0x2 }", a valid array initializer.
                String decl = tv[0].equals("int[]") ? "int[] " + f[2] + " = " + tv[1] : "int " + f[2] + " = " + tv[1];
                types.computeIfAbsent(f[1], k -> new TreeMap<>()).put(f[2], decl);
            }
        }
        for (var e : byPkg.entrySet()) {
            // One nested class per resource kind, each with a private constructor, mirroring the
            // aapt-generated R.
            StringBuilder sb = new StringBuilder("/* generated by AarTool */\npackage " + e.getKey() + ";\n\npublic final class R {\n  private R() {}\n");
            for (var t : e.getValue().entrySet()) {
                sb.append("  public static final class ").append(t.getKey()).append(" {\n    private ").append(t.getKey()).append("() {}\n");
                for (String decl : t.getValue().values()) sb.append("    public static final ").append(decl).append(";\n");
                sb.append("  }\n");
            }
            Path f = rDir.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, sb.append("}\n").toString());
        }
        Files.createDirectories(cfg.getParent());
        // Every path written is absolute, so the config works from any working directory.
        Files.writeString(cfg, "android_merged_manifest=" + manifest + "\nandroid_resource_apk=" + apk.toAbsolutePath()
                + "\nandroid_merged_assets=" + allAssets.toAbsolutePath() + "\nandroid_custom_package=" + appPkg + "\n");
        // Written last, so only a complete run is recorded.
        Files.writeString(stamp, fp);
        System.out.println("AarTool resources: " + aars.size() + " AARs, " + fixed + " res files rewritten, R for " + appPkg
                + " + " + byPkg.size() + " library packages (" + missing + " library symbols absent from the merged table)");
    }

    /**
     * Returns the first PATH entry with an executable of exactly that name; an unset PATH yields
     * one empty entry, so only ./aapt in the working directory is checked.
     */
    static String findOnPath(String exe) {
        for (String d : System.getenv().getOrDefault("PATH", "").split(File.pathSeparator))
            if (Files.isExecutable(Path.of(d, exe))) return Path.of(d, exe).toString();
        return null;
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> w = Files.walk(from)) {
            for (Path f : w.filter(Files::isRegularFile).toList()) {
                // Going through toString lets the relative path be resolved against a target on
                // another file system.
                Path t = to.resolve(from.relativize(f).toString());
                if (Files.exists(t)) continue; // first one wins (app before libraries)
                Files.createDirectories(t.getParent());
                Files.copy(f, t);
            }
        }
    }

    /** Public attrs of the framework apk (aapt dump), cached in a file. */
    static Set<String> frameworkAttrs(String aapt, Path fw, Path cache) throws Exception {
        if (!Files.exists(cache)) {
            Process p = new ProcessBuilder(aapt, "dump", "resources", fw.toString()).redirectErrorStream(true).start();
            // Keeps names from lines like "spec resource 0x... android:attr/NAME: flags=0x...",
            // only where the flags value has bit 0x40000000 set, e.g. flags=0x40000000 kept,
            // flags=0x00000000 dropped.
            Pattern spec = Pattern.compile("spec resource 0x\\w+ android:attr/([\\w.]+): flags=0x(\\w+)");
            Set<String> s = new TreeSet<>();
            try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
                for (String l; (l = r.readLine()) != null; ) {
                    Matcher m = spec.matcher(l);
                    if (m.find() && (Long.parseLong(m.group(2), 16) & 0x40000000L) != 0) s.add(m.group(1));
                }
            }
            // An empty result counts as failure, so an unusable dump is never cached.
            if (p.waitFor() != 0 || s.isEmpty()) die("aapt dump resources " + fw + " failed");
            Files.writeString(cache, String.join("\n", s) + "\n");
        }
        return new HashSet<>(Files.readAllLines(cache));
    }

    /**
     * DOTALL with lazy .*? captures each styleable separately as open tag, body and close tag.
     */
    static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable\\b[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
    /**
     * Matches both self-closing attrs and those with enum or flag children.
     */
    static final Pattern ATTR = Pattern.compile("<attr\\b[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);
    static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]+)\"");
    static final Pattern STYLE_ITEM = Pattern.compile("<item\\s+name=\"android:([\\w.]+)\"[^>]*?(/>|>.*?</item>)", Pattern.DOTALL);
    /**
     * The leading whitespace is part of the match, so removing an attribute leaves no stray
     * spaces.
     */
    static final Pattern XML_ATTR = Pattern.compile("\\s+android:([\\w.]+)=\"[^\"]*\"");

    /** Rewrites what aapt v1 (API 29 framework) rejects in aapt2-era library res; returns files changed. */
    static int sanitize(Path res, Set<String> fw) throws IOException {
        int n = 0;
        List<Path> xmls;
        // Every .xml under res is visited, layouts and drawables as well as values.
        try (Stream<Path> w = Files.walk(res)) { xmls = w.filter(f -> f.toString().endsWith(".xml")).toList(); }
        for (Path f : xmls) {
            String s = Files.readString(f), o = s;
            // Values directories are recognised by prefix, e.g. values, values-v21 and
            // values-night.
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            if (values) {
                // <id name="x"/> becomes <item type="id" name="x"/>; the lookahead keeps tags
                // merely starting with "id" untouched.
                s = s.replaceAll("<id(?=[\\s/>])", "<item type=\"id\"").replace("</id>", "</item>");
                s = replace(STYLEABLE, s, m -> m.group(1) + fixStyleable(m.group(2), fw) + m.group(3));
                // A style item naming an android attr the framework lacks is removed entirely.
                s = replace(STYLE_ITEM, s, m -> fw.contains(m.group(1)) ? m.group() : "");
            } else {
                // Outside values, "@id/x" becomes "@+id/x", so the id is created wherever it is
                // first used.
                s = s.replace("\"@id/", "\"@+id/");
            }
            // In every file, android:xxx="..." attributes unknown to the framework are stripped.
            s = replace(XML_ATTR, s, m -> fw.contains(m.group(1)) ? m.group() : "");
            // Only files whose text actually changed are written and counted.
            if (!s.equals(o)) { Files.writeString(f, s); n++; }
        }
        return n;
    }

    static String fixStyleable(String body, Set<String> fw) {
        Set<String> seen = new HashSet<>();
        return replace(ATTR, body, m -> {
            String a = m.group();
            Matcher nm = NAME.matcher(a);
            // An attr without a name is dropped too, since nm.find() fails.
            if (!nm.find() || !seen.add(nm.group(1))) return ""; // repeated attr in one styleable
            String name = nm.group(1);
            if (!name.startsWith("android:")) return a;
            String x = name.substring(8);
            // A framework attr keeps only its reference, format removed; an unknown one, e.g.
            // name="android:foo", becomes name="android_foo" with every format in ANY_FORMAT.
            if (fw.contains(x)) return a.replaceAll("\\s+format=\"[^\"]*\"", "");
            // unknown to the framework: a local attr keeps the field name (Styleable_android_x) and index
            return a.replaceAll("\\s+format=\"[^\"]*\"", "").replace("name=\"" + name + "\"", "name=\"android_" + x + "\" format=\"" + ANY_FORMAT + "\"");
        });
    }

    /**
     * quoteReplacement makes '$' and '\' in the returned text literal, and returning "" deletes
     * the match.
     */
    static String replace(Pattern p, String s, java.util.function.Function<Matcher, String> f) {
        Matcher m = p.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(f.apply(m)));
        return m.appendTail(sb).toString();
    }
}
