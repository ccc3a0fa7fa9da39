#!/bin/sh
# Run by Maven: unpacks the AARs' classes, makes R and the apk that Robolectric loads with aapt.
set -e
cd target
rm -rf classes aar-x gen
mkdir -p classes gen
for aar in aar/*.aar; do
    dir=aar-x/$(basename "$aar" .aar)
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d classes; fi
done
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
    -M ../src/main/AndroidManifest.xml -S ../src/main/res \
    -S aar-x/recyclerview-1.2.1/res -S aar-x/core-1.5.0/res \
    --extra-packages androidx.recyclerview:androidx.core -J gen -F app.apk
javac -nowarn -d classes $(find gen -name '*.java')
