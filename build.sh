#!/bin/sh -e
B=build L=build/lib C=node_modules/@capacitor/android/capacitor/src/main S= P=
command -v aapt >/dev/null || { apt-get update; apt-get install -y aapt; }
npm ci
if [ ! -f $B/a.jar ]; then
  for a in $(cat artifacts); do mvn -q dependency:copy -Dartifact=$a -DoutputDirectory=$L; done
  mvn -q dependency:copy-dependencies -DoutputDirectory=$L
  mv $L/android-all-* $B/a.jar
fi
for f in $L/*.aar; do
  d=${f%.aar}; unzip -qo $f -d $d; mv $d/classes.jar $d.jar
  [ -d $d/res ] && S="$S -S $d/res"
  P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
sed -i 's/<id name=/<item type="id" name=/' $L/*/res/values/values.xml
rm -rf $B/gen $B/c; mkdir $B/gen
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $B/a.jar -A src/main/assets -A $C/assets -S $C/res $S \
  -J $B/gen --custom-package com.getcapacitor.android --extra-packages ${P#:} -F $B/app.apk
javac -d $B/c -cp "$L/*:$B/a.jar" $(find src $C/java $B/gen -name '*.java')
java "$@" -cp "$B/c:src/test/resources:$L/*:$B/a.jar" org.junit.runner.JUnitCore in.braromex.pro.MainActivityTest
