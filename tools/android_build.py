#!/usr/bin/env python3
"""The Android part of the Maven build (exec-maven-plugin runs it in generate-sources).

1. The classes of the AARs that Maven copied to target/aar go into target/classes.
2. Their res/ is copied out and patched for Debian's aapt v1 (see README.md, "How the build works").
3. src/main/res gets a public.xml that pins every resource that exists to the id that the committed
   R.java gives it; aapt packages app and library resources into target/resources.ap_.
4. aapt's full R goes to package ru.dorlafen.myhome.allres with non-final classes; each library
   package gets an R whose inner classes extend those. The committed R.java stays the app's R.
5. target/test-classes/com/android/tools/test_config.properties tells Robolectric where all is.
Usage: android_build.py TARGET_DIR (run from the project's root).
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.getcwd()
T = os.path.abspath(sys.argv[1])
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PKG, FULL_PKG = "ru.dorlafen.myhome", "ru.dorlafen.myhome.allres"
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
R_JAVA = os.path.join(ROOT, "src/main/java/ru/dorlafen/myhome/R.java")


def read(p):
    with open(p, encoding="utf-8") as f:
        return f.read()


def write(p, s):
    os.makedirs(os.path.dirname(p), exist_ok=True)
    with open(p, "w", encoding="utf-8") as f:
        f.write(s)


def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"spec resource 0x0101\w+ android:attr/(\w+)", out))


def unpack_aars():
    """Classes into target/classes, res/ into target/aar-res/NAME; returns [(name, package, res)]."""
    libs = []
    for aar in sorted(glob.glob(os.path.join(T, "aar", "*.aar"))):
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as z:
            for entry in z.namelist():
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    jar = os.path.join(T, "aar-jars", name, entry)
                    os.makedirs(os.path.dirname(jar), exist_ok=True)
                    with open(jar, "wb") as f:
                        f.write(z.read(entry))
                    with zipfile.ZipFile(jar) as j:
                        j.extractall(os.path.join(T, "classes"),
                                     [e for e in j.namelist() if not e.startswith("META-INF/")
                                      or e.endswith(".kotlin_module")])
            package = re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode()).group(1)
            res = os.path.join(T, "aar-res", name)
            shutil.rmtree(res, ignore_errors=True)
            members = [e for e in z.namelist() if e.startswith("res/") and not e.endswith("/")]
            z.extractall(res, members)
        libs.append((name, package, os.path.join(res, "res") if members else None))
    return libs


def patch_library_res(res, known_attrs, placeholders):
    """What aapt v1 can't read in AAR resources (aapt2 formats)."""
    for d in os.listdir(res):
        m = re.search(r"-v(\d+)$", d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, d))
        elif d.startswith("navigation"):
            os.rename(os.path.join(res, d), os.path.join(res, d.replace("navigation", "xml", 1)))
    unknown = lambda a: a not in known_attrs
    macros = {}
    for p in glob.glob(os.path.join(res, "values*", "*.xml")):
        macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', read(p)))
    for p in glob.glob(os.path.join(res, "*", "*.xml")):
        s = read(p)
        s = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], s)
        if "/values" in p:
            s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", s)
            s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', s)

            def styleable_attr(m):
                attr = m.group(1)
                if unknown(attr):
                    placeholders.add("android_" + attr)
                    return '<attr name="android_%s"/>' % attr
                return '<attr name="android:%s"/>' % attr
            s = re.sub(r'<attr (?:format="[^"]*" )?name="android:(\w+)"(?: format="[^"]*")?\s*/>', styleable_attr, s)
            s = re.sub(r'\s*<item name="android:(\w+)">[^<]*</item>',
                       lambda m: "" if unknown(m.group(1)) else m.group(0), s)
        else:
            s = s.replace('"@id/', '"@+id/')
            s2 = re.sub(r"android:(\w+)=", lambda m: ("app:%s=" % m.group(1)) if unknown(m.group(1))
                        and m.group(1) not in ("id",) else m.group(0), s)
            if s2 != s and "xmlns:app=" not in s2:
                s2 = re.sub(r"(<[\w.]+)", r'\1 xmlns:app="http://schemas.android.com/apk/res-auto"', s2, count=1)
            s = s2
        write(p, s)


def resource_names(res):
    """(type, name) of every resource in a res folder, names as R spells them."""
    found = set()
    for d in os.listdir(res):
        kind = d.split("-")[0]
        for p in glob.glob(os.path.join(res, d, "*")):
            if kind == "values":
                for t, n in re.findall(r'<([\w-]+)[^>]*?name="([^"]+)"', read(p)):
                    if t == "item":
                        continue
                    t = {"string-array": "array", "integer-array": "array", "declare-styleable": "styleable"}.get(t, t)
                    found.add((t, n.replace(".", "_")))
                for t, n in re.findall(r'<item type="(\w+)" name="([^"]+)"', read(p)):
                    found.add((t, n))
            else:
                found.add((kind, os.path.basename(p).split(".")[0]))
    return found


def committed_ids():
    """{(type, name): id} from the committed R.java."""
    ids, kind = {}, None
    for line in read(R_JAVA).splitlines():
        m = re.search(r"static final class (\w+)", line)
        if m:
            kind = m.group(1)
        m = re.search(r"static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+)", line)
        if m and kind != "styleable":
            ids[(kind, m.group(1))] = int(m.group(2), 16)
    return ids


def app_res_with_pins(ids, others=None):
    res = os.path.join(T, "app-res")
    shutil.rmtree(res, ignore_errors=True)
    shutil.copytree(os.path.join(ROOT, "src/main/res"), res)
    names = {}
    for p in glob.glob(os.path.join(res, "values*", "*.xml")):  # XML names of styles: Theme.Fact
        for t, n in re.findall(r'<(style|attr)[^>]*?name="([^"]+)"', read(p)):
            names[(t, n.replace(".", "_"))] = n
    have = resource_names(res)
    # aapt v1 wants attr as type 0x01 unless 0x01 stays empty: attrs are pinned (at R.java's 0x04)
    # only once the other types have ids of their own (second pass)
    pinned = {k: i for k, i in ids.items() if k in have and (others is not None or k[0] != "attr")}
    pins = ['  <public type="%s" name="%s" id="0x%08x"/>' % (t, names.get((t, n), n), i)
            for (t, n), i in sorted(pinned.items()) + sorted((others or {}).items())]
    write(os.path.join(res, "values", "public.xml"), "<resources>\n%s\n</resources>\n" % "\n".join(pins))
    return res, pinned


def run_aapt(app_res, libs):
    gen = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    symbols = os.path.join(T, "aapt")
    os.makedirs(symbols, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id", "-M", MANIFEST,
           "-I", FRAMEWORK, "-S", app_res]
    for _, _, res in libs:
        if res:
            cmd += ["-S", res]
    assets = os.path.join(ROOT, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-J", gen, "--custom-package", FULL_PKG, "-F", os.path.join(T, "resources.ap_"),
            "--output-text-symbols", symbols]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.exit("aapt failed:\n" + r.stderr[-20000:])
    full = os.path.join(gen, *FULL_PKG.split("."), "R.java")
    s = read(full).replace("public final class R", "public class R").replace("public static final class", "public static class")
    write(full, s)
    kinds = re.findall(r"public static class (\w+)", s)
    for pkg in sorted({p for _, p, _ in libs} - {APP_PKG}):
        body = "".join("  public static final class %s extends %s.R.%s {}\n" % (k, FULL_PKG, k) for k in kinds)
        write(os.path.join(gen, *pkg.split("."), "R.java"), "package %s;\n\npublic final class R {\n%s}\n" % (pkg, body))
    return os.path.join(symbols, "R.txt")


def other_types(r_txt, ids):
    """One pin per type that R.java doesn't name, at ids past R.java's, so every type is pinned."""
    first = {}
    for line in read(r_txt).splitlines():
        parts = line.split()
        if parts[0] == "int" and parts[1] != "styleable":
            first.setdefault(parts[1], parts[2])
    kinds = {t for t, _ in ids}
    free = iter(range(max(i >> 16 & 0xff for i in ids.values()) + 1, 0x100))
    return {(t, first[t]): 0x7f000000 | next(free) << 16 for t in sorted(first) if t not in kinds}


def check_pins(r_txt, ids):
    got = {}
    for line in read(r_txt).splitlines():
        parts = line.split()
        if parts[0] == "int":
            got[(parts[1], parts[2])] = int(parts[3], 16)
    wrong = ["%s/%s: R.java 0x%x, aapt 0x%x" % (t, n, i, got[(t, n)])
             for (t, n), i in ids.items() if (t, n) in got and got[(t, n)] != i]
    if wrong:
        sys.exit("resource ids differ from R.java:\n" + "\n".join(wrong))


def main():
    libs = unpack_aars()
    known, placeholders = framework_attrs(), set()
    for _, _, res in libs:
        if res:
            patch_library_res(res, known, placeholders)
    if placeholders:  # stand-ins for android: attributes that framework-res doesn't know
        extra = os.path.join(T, "aar-res", "placeholder-attrs", "res", "values", "attrs.xml")
        write(extra, "<resources>\n%s</resources>\n" % "".join('  <attr name="%s" format="float|reference|color|dimension|boolean|integer|string"/>\n' % a for a in sorted(placeholders)))
        libs.append(("placeholder-attrs", APP_PKG, os.path.dirname(os.path.dirname(extra))))
    ids = committed_ids()
    r_txt = run_aapt(app_res_with_pins(ids)[0], libs)
    app_res, pinned = app_res_with_pins(ids, other_types(r_txt, ids))
    check_pins(run_aapt(app_res, libs), pinned)
    assets = os.path.join(ROOT, "src/main/assets")
    write(os.path.join(T, "test-classes", "com", "android", "tools", "test_config.properties"),
          "android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\nandroid_custom_package=%s\n"
          % (os.path.join(T, "resources.ap_"), MANIFEST, assets, APP_PKG))


if __name__ == "__main__":
    main()
