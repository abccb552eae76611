#!/usr/bin/env bash
# allerr.sh REPO [REGEX]: compile REPO with the whole NOT-YET-IN-BUILD list taken off for this run (pom.xml is
# restored) and print the compiler errors (unique), only those of files matching REGEX if given. Kotlin errors
# only show while any Kotlin file fails; Java files' own errors show once Kotlin compiles (or use errors.sh).
repo=$1; pat=${2:-.}; cd "$repo" || exit 1
cp pom.xml /tmp/pom.$$.bak
sed -i '/<exclude>.*<\/exclude>/d' pom.xml
mvn -B -o test-compile > target/allerr.log 2>&1
cp /tmp/pom.$$.bak pom.xml
grep -E '^\[ERROR\] ' target/allerr.log | grep -vE 'ERROR\] *$|Failed to execute|To see the full|Re-run Maven|For more information|Help 1' | sed "s#file://$repo/target/build-src/##; s#$repo/target/build-src/##; s#^\[ERROR\] ##" | sort -u | grep -E -- "$pat"
