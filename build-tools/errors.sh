#!/usr/bin/env bash
# errors.sh REPO FILE...: compile REPO with FILE(s) (paths under src/main/java) taken off the exclude list for
# this run only (pom.xml is restored), and print their compiler errors.
repo=$1; shift; cd "$repo" || exit 1
cp pom.xml /tmp/pom.$$.bak
for f in "$@"; do sed -i "\#<exclude>$f</exclude>#d" pom.xml; done
mvn -B -o test-compile > target/errors.log 2>&1
cp /tmp/pom.$$.bak pom.xml
grep -E '^\[ERROR\] ' target/errors.log | grep -vE 'ERROR\] *$|Failed to execute|To see the full|Re-run Maven|For more information|Help 1' | sed "s#file://$repo/target/build-src/##; s#$repo/target/build-src/##" | sort -u | head -300
