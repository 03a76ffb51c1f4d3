(function () {
  document.querySelectorAll('a[href^="ninarupockefollow"]').forEach(function (link) {
    link.classList.add('is-following');
  });
})();
