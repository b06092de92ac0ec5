#!/usr/bin/env python3
"""Unpacks the AARs that Maven copied into target/, compiles all resources with Debian's aapt into
target/resources.ap_ and one R class per package, and writes Robolectric's test_config."""
import glob, os, re, shutil, subprocess, zipfile

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.join(base, "target")
manifest = os.path.join(base, "src/main/AndroidManifest.xml")
raw = os.path.join(target, "generated-sources/r-raw")
gen = os.path.join(target, "generated-sources/r")


def unpack(folder, classes):
    """Unzips each AAR and its classes.jar; returns (res folder, package) of each."""
    found = []
    for aar in sorted(glob.glob(os.path.join(target, folder, "*.aar"))):
        out = os.path.join(target, "aar-unpacked", os.path.basename(aar)[:-4])
        shutil.rmtree(out, ignore_errors=True)
        zipfile.ZipFile(aar).extractall(out)
        jar = os.path.join(out, "classes.jar")
        if os.path.exists(jar):
            zipfile.ZipFile(jar).extractall(classes)
        with open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8") as f:
            package = re.search(r'package="([^"]+)"', f.read()).group(1)
        res = os.path.join(out, "res")
        if os.path.isdir(res):
            for values in glob.glob(os.path.join(res, "values*", "*.xml")):
                with open(values, encoding="utf-8") as f:
                    text = f.read()
                fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                if fixed != text:
                    with open(values, "w", encoding="utf-8") as f:
                        f.write(fixed)
            found.append((res, package))
    return found


libraries = unpack("aar", os.path.join(target, "classes"))
unpack("aar-test", os.path.join(target, "test-classes"))

shutil.rmtree(raw, ignore_errors=True)
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(raw)
command = ["aapt", "package", "-f", "--auto-add-overlay", "-M", manifest,
           "-S", os.path.join(base, "src/main/res")]
for res, _ in libraries:
    command += ["-S", res]
command += ["-I", "/usr/share/android-framework-res/framework-res.apk",
            "-J", raw, "-F", os.path.join(target, "resources.ap_")]
subprocess.run(command, check=True)

with open(os.path.join(raw, "R.java"), encoding="utf-8") as f:
    r_java = f.read()
with open(manifest, encoding="utf-8") as f:
    app_package = re.search(r'package="([^"]+)"', f.read()).group(1)
for package in {app_package} | {p for _, p in libraries}:
    folder = os.path.join(gen, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "R.java"), "w", encoding="utf-8") as f:
        f.write(re.sub(r"^package [\w.]+;", "package %s;" % package, r_java, count=1, flags=re.M))

config = os.path.join(target, "test-classes/com/android/tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
    f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n"
            % (os.path.join(target, "resources.ap_"), manifest, app_package))
