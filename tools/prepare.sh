#!/usr/bin/env bash
# Prepares /tmp/fx for tools/fixpoint.py (a compile check without Maven): the exploded AARs, their
# classes, the class path and the aapt stub, taken from one `mvn generate-sources` run.
set -e
cd "$(dirname "$0")/.."
mvn -q -B generate-sources
mvn -q -B dependency:build-classpath -Dmdep.outputFile=/tmp/cp.txt
rm -rf /tmp/fx/aar /tmp/fx/libclasses && mkdir -p /tmp/fx/libclasses
cp -r target/aar /tmp/fx/aar && cp target/aapt-stub.apk /tmp/fx/
(cd /tmp/fx/libclasses && for j in /tmp/fx/aar/*/classes.jar /tmp/fx/aar/*/libs/*.jar; do unzip -qo "$j" -x 'META-INF/MANIFEST.MF'; done)
# R packages: every AAR with a non-empty R.txt, then the app's own extra packages (as in pom.xml)
pk=$(for t in /tmp/fx/aar/*/R.txt; do [ -s "$t" ] && sed -n 's/.*package="\([^"]*\)".*/\1/p' "$(dirname "$t")/AndroidManifest.xml" | head -1; done | tr '\n' ':')
echo "${pk}com.easyder.wrapper:com.just.agentweb:com.tencent.qcloud.tim.uikit:com.zj.eltaro:com.zj.zjdsp:me.winds.widget:com.webank.wefataar" > /tmp/fx/aarpkgs.txt
cp tools/*.py /tmp/fx/
echo "ready: python3 /tmp/fx/fixpoint.py NAME [--why PATH...]"
