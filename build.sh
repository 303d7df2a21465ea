#!/bin/bash
# Builds the app with aapt2 and javac, then runs its test on Robolectric.
set -e
dpkg -s aapt ivy >/dev/null || { apt-get update; apt-get install -y aapt ivy; }
T=target
java -jar /usr/share/java/ivy.jar -ivy ivy.xml -retrieve "$T/lib/[artifact]-[revision].[ext]" -types jar bundle aar
npm install --prefix $T @capacitor/android@3.9.0
C=$T/node_modules/@capacitor/android/capacitor/src/main
for a in $T/lib/*.aar; do unzip -qo $a -d ${a%.aar}; done
for r in $T/lib/*/res $C/res src/main/res; do
  aapt2 compile --dir $r -o $T/$((++i)).zip
  R="$R -R $T/$i.zip"
done
P=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $T/lib/*/AndroidManifest.xml | paste -sd:)
aapt2 link -I $T/lib/android-all-*.jar --manifest src/main/AndroidManifest.xml --auto-add-overlay $R \
  -A src/main/assets -A $C/assets -o $T/app.apk --java $T/gen --custom-package com.getcapacitor.android --extra-packages $P
CP=$(echo $T/lib/*.jar $T/lib/*/classes.jar | tr ' ' :)
javac -d $T/classes -cp $CP $(find src $T/gen $C/java -name '*.java')
mkdir -p $T/classes/com/android/tools
echo android_resource_apk=$T/app.apk > $T/classes/com/android/tools/test_config.properties
java -cp $T/classes:$CP org.junit.runner.JUnitCore com.lorrorel.zahlontravel.MainActivityTest
