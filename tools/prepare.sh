#!/usr/bin/env bash
# Runs in generate-sources (pom.xml): the source tree less the left-out list, R and the resource apk
# made by Debian's aapt from src/main/res and the AARs' res, BuildConfig, and the AARs' classes.
# Arguments: target directory, framework-res.apk, BUILD_ENV, left-out patterns (relative to src/main/java).
set -euo pipefail
target=$1 framework=$2 env=$3
shift 3
cd "$(dirname "$0")/.."

# Sources: src/main/java less the files that don't compile yet, and the library stand-ins.
excludes=()
for p in $*; do excludes+=("--exclude=./$p"); done
rm -rf "$target/src" && mkdir -p "$target/src"
tar -C src/main/java "${excludes[@]}" -cf - . | tar -C "$target/src" -xf -
# The library stand-ins: stubs/<name>/src/main/java, compiled with the app.
for stub in stubs/*/src/main/java; do
  if [ -d "$stub" ]; then cp -r "$stub/." "$target/src/"; fi
done

# BuildConfig.
bc="$target/generated-sources/buildconfig/com/jalrara/easyfund"
mkdir -p "$bc"
cat > "$bc/BuildConfig.java" <<JAVA
package com.jalrara.easyfund;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.jalrara.easyfund";
    public static final String BUILD_ENV = "$env";
}
JAVA

# unzip says 1 for an empty archive and 11 when an excluded name is absent.
extract() { unzip -qqo "$@" 2>/dev/null || { local rc=$?; [ $rc = 1 ] || [ $rc = 11 ]; }; }

# The AARs, unpacked once (androidx.test:monitor is Robolectric's, for the test class path only).
for file in "$target"/aar-files/*.aar; do
  dir="$target/aars/$(basename "$file" .aar)"
  [ -d "$dir" ] || { mkdir -p "$dir" && extract "$file" -x 'jni/*' -d "$dir"; }
done

# The AARs' res, with the three text fixups aapt 10 needs, and their packages for R.
res_dirs=() packages=(com.zenmeto com.mitator.qarecordlib)
rm -rf "$target/aar-res" && mkdir -p "$target/aar-res"
for aar in "$target"/aars/*/; do
  name=$(basename "$aar")
  case "$name" in monitor-*|espresso-*) continue;; esac
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    cp -r "$aar/res" "$target/aar-res/$name"
    find "$target/aar-res/$name" -path '*/values*/*.xml' -exec sed -i -E \
      's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g; s#<attr format="[^"]+" name="(android:[^"]+)"#<attr name="\1"#g' {} +
    find "$target/aar-res/$name" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res_dirs+=(-S "$target/aar-res/$name")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf "$target/generated-sources/r" && mkdir -p "$target/generated-sources/r"
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_dirs[@]}" "${assets[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -I "$framework" -F "$target/resources.ap_"

# The AARs' classes.jar and libs/*.jar join the class path through the output directory,
# which starts afresh each build so that no class of a left-out file stays in it.
if [ ! -d "$target/aar-classes" ]; then
  mkdir -p "$target/aar-classes.tmp"
  for jar in "$target"/aars/*/classes.jar "$target"/aars/*/libs/*.jar; do
    case "$jar" in */monitor-*|*/espresso-*) continue;; esac
    extract "$jar" -x 'META-INF/*' -d "$target/aar-classes.tmp"
    # Kotlin finds an AAR's top-level functions (core-ktx's updateLayoutParams…) by its module file.
    extract "$jar" 'META-INF/*.kotlin_module' -d "$target/aar-classes.tmp"
  done
  mv "$target/aar-classes.tmp" "$target/aar-classes"
fi
rm -rf "$target/classes" && cp -a "$target/aar-classes" "$target/classes"
