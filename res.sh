#!/usr/bin/env bash
# Build step that Maven calls before compiling: unpacks the aar libraries that Maven
# copied to target/aars (the app's) and target/test-aars (the tests'), puts their classes
# where javac and surefire find them, and makes R and target/app.ap_ with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")"
root=$(pwd)
res=() packages=()
unpack() { # aar, folder its classes go to
  local dir=$root/target/aar/$(basename "$1" .aar)
  mkdir -p "$dir" "$2"
  (cd "$dir" && jar xf "$root/$1")
  if [ -f "$dir/classes.jar" ]; then (cd "$2" && jar xf "$dir/classes.jar"); fi
  if [ -d "$dir/res" ]; then
    # aapt knows only the older form of an id declaration
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item name="\1" type="id"/>|g' {} +
    res+=(-S "$dir/res")
  fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
}
for aar in target/aars/*.aar; do unpack "$aar" target/classes; done
for aar in target/test-aars/*.aar; do
  [ -e "target/aars/$(basename "$aar")" ] || unpack "$aar" target/test-classes
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/app.ap_ \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
