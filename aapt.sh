#!/usr/bin/env bash
# Packages src/main/res with Debian's aapt, each resource at the id that the committed R classes give it.
# Pass 1 shows which names res/ defines; public.xml pins those to R.java's values; pass 2 writes the apk.
set -euo pipefail
cd "$(dirname "$0")"
R=src/main/java/com/renlator/inyanan/R.java
FW=/usr/share/android-framework-res/framework-res.apk
OUT=${AAPT_OUT:-target}
G=$OUT/aapt
rm -rf "$G" && mkdir -p "$G/pass1" "$G/res/values" "$G/r"
grep -q 'class id ' "$R"
awk '/static final class id /{on=1;next} /static final class/{on=0} on && /=0x/{sub(/=.*/,"");print "<item type=\"id\" name=\""$NF"\"/>"}' "$R" \
  | { echo '<resources>'; cat; echo '</resources>'; } > "$G/res/values/ids.xml"
aapt package -f -m -J "$G/pass1" -M src/main/AndroidManifest.xml -S src/main/res -S "$G/res" --auto-add-overlay -I "$FW"
awk 'FNR==NR{ if(/static final class/){c=$5} else if(/=0x/ && c!="styleable"){split($0,a,"=");n=a[1];sub(/.* /,"",n);d[c" "n]=1} next}
     /static final class/{c=$5; next}
     /=0x/ && c!="styleable"{split($0,a,"=");n=a[1];sub(/.* /,"",n);v=a[2];sub(/;.*/,"",v); if((c" "n) in d) print "<public type=\""c"\" name=\""n"\" id=\""v"\"/>"}' \
  "$G/pass1/com/renlator/inyanan/R.java" "$R" | { echo '<resources>'; cat; echo '</resources>'; } > "$G/res/values/public.xml"
aapt package -f -J "$G/r" -M src/main/AndroidManifest.xml -S src/main/res -S "$G/res" --auto-add-overlay -I "$FW" -A src/main/assets -F "$OUT/inyanan.apk"
